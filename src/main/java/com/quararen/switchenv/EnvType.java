/*
 * Build environments, each tied to the int stored for it in preferences: Dev 2, Beta 1, Release 0.
 */
package com.quararen.switchenv;

public enum EnvType {

    Dev(2), Beta(1), Release(0);

    private int value;

    EnvType(int value) {
        this.value = value;
    }

    /**
     * Any int other than 2 or 1 maps to Release, so 0, -1 and 7 all give Release.
     */
    public static EnvType fromType(int type) {
        EnvType envType = Release;
        switch (type) {
            case 2:
                envType = Dev;
                break;
            case 1:
                envType = Beta;
                break;
            default:
                break;
        }
        return envType;
    }

    public int getType() {
        return this.value;
    }
}
