package com.quararen.switchenv;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int env_switch_dialog = 0x7f0b0095;

        private layout() {
        }
    }

    public static final class id {
        public static final int beta_btn = 0x7f08006d;
        public static final int dev_btn = 0x7f0800e5;
        public static final int release_btn = 0x7f080299;

        private id() {
        }
    }
}
