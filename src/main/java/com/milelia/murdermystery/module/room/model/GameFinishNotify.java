package com.milelia.murdermystery.module.room.model;

/**
 * EventBus notice posted when a game room closes after the game, so the script lists and the game
 * centre reload.
 */
public class GameFinishNotify {
}
