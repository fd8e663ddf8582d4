package com.galmeto.base.bean;

/**
 * The data of ConfigService.getSwitchs (q100/switchs): whether the asked switch is on.
 */
public class Switch {
    private boolean switchs;

    public boolean isSwitchs() {
        return switchs;
    }
}
