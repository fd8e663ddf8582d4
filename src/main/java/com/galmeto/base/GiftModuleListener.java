package com.galmeto.base;

/**
 * Callback handed to the gift panel (IGifProvider.requestGiftFragment); it declares no events of its own.
 */
public interface GiftModuleListener {
}
