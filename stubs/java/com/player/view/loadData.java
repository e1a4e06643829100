// Stand-in for the camera demo player's loadData: where received frames go (type 0 video, 1 audio).
package com.player.view;

public interface loadData {
    void inputData(int type, byte[] data, int len, byte[] info, int infoLen);
}
