package com.galmeto.base.bean

/**
 * The data of the GameTurnplateProvide cache. The app reads none of its fields.
 */
class GameTurnplate
