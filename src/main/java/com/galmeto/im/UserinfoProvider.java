package com.galmeto.im;

/**
 * The IM account to sign in with: user id and user signature. DEFAULT has none, so no sign-in runs
 * until a provider is set.
 */
public interface UserinfoProvider {

    UserinfoProvider DEFAULT = new UserinfoProvider() {
        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getUserSig() {
            return "";
        }
    };

    String getUid();

    String getUserSig();
}
