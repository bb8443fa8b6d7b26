package com.torvevo.xuyong.bean;

import java.io.Serializable;

/** A car park as JsonParser.getParkingInfo reads it with Gson; nothing reads its fields yet. */
public class ParkingInfo implements Serializable {
}
