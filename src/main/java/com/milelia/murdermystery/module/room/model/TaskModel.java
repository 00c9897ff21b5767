package com.milelia.murdermystery.module.room.model;

/**
 * One task of a role group, as the room info lists it.
 */
public class TaskModel {
}
