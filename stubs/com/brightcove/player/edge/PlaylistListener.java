// Stand-in for the video SDK's listener of a catalog playlist lookup.
package com.brightcove.player.edge;

import com.brightcove.player.model.Playlist;

public interface PlaylistListener {
    void onPlaylist(Playlist playlist);
}
