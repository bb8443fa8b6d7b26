/*
 * Empty marker event, posted on the default EventBus when the list hides with a location still
 * selected.
 */
package com.torvevo.xuyong.ui.locationservice.event;

public class LocationClearEvent {
}
