/*
 * Declares a request packet type that adds nothing to its Packet base.
 */
package com.milelia.murdermystery.module.room.protocal;

import com.milelia.murdermystery.support.packet.Packet;

public class LoginProtocalRequest extends Packet {

}
