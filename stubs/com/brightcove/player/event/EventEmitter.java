// Stand-in for the video SDK's event emitter, which no registry here serves: the app only hands
// it from the player view to the catalog.
package com.brightcove.player.event;

public class EventEmitter {
}
