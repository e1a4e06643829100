/*
 * Exposes two native libraries to Java as static methods, loading both once when the class is
 * first initialized. Player, mp4 and decoder calls each take a long handle from their create
 * method (playerCreate, mp4Create, createDecoder) and pass it back on later calls.
 */
package com.norvoro;

public class netplayer {
    static {
        try {
            // Runs once on first use of the class, so every native method below is bound before
            // any of them can be called; mp4 is loaded before netplayer.
            System.loadLibrary("mp4");
            System.loadLibrary("netplayer");
        } catch (Exception e) {
            // A caught exception is only printed, and class initialization still completes.
            e.printStackTrace();
        }
    }

    public native static int inital();

    public native static int unInital();

    public native static long playerCreate();

    /**
     * datalen is passed alongside data, so only part of a larger array can be handed over.
     */
    public native static int inputVideo(long ppre, byte[] data, int datalen, byte[] resolution, int frameType);

    public native static int playerViewPoint(long ppre, int sx, int sy, int ex, int ey);

    public native static int playerDraw(long ppre);

    public native static int playerDestroy(long ppre);

    public native static int getDrawBuffer(long ppre);

    public native static int snapshot(long ppre, String jpegPath);

    public native static int startPlay(long ppre);

    public native static int stopPlay(long ppre);

    /**
     * mp4 文件初始化
     * @param mode 1为写入模式,0为读取数据模式
     * */
    public native static long mp4Create(String filename,int mode);
    /**
     * 关闭文件,
     * @param mp4Id mp4创建时的id
     * */
    public native static int mp4Close(long mp4Id);
    /**
     * 文件中写入数据
     * @param mp4Id mp4创建时的id
     * @param trackType 0为video,1为audio
     * @param data 写入的数据
     * @param datalen 数据长度
     * @param resolution 视频中为分辨率,音频中为PPS(用来确定pps的长度)
     * */
    public native static int mp4InputData(long mp4id,int trackType,byte[] data,int datalen,byte[] resolution,int sSEoData);
    /*****************************************************************************************
     ** 功能:音频长帧转短帧
     ** 函数参数:
     ** sDecoder -->解码上下文对象
     ** aInbuff	-->需要解码的数据
     ** len --> aInbuff的数据的长度
     ** aOutBuf -->解码后的数据,大小为len*sizeof（short)<<2;
     ** 返回值: 解码后的数据长度,错误为-1
     *****************************************************************************************/
    public native static int decodeAudio(long sDecoder, byte[] aInbuff,int len,byte[] aOutBuf);
    /**
     * The returned long is the sDecoder handle that decodeAudio and destroyDecoder take.
     */
    public native static long createDecoder(int dType, int dNumChannels, int dSamplerate, int dBitsPerSample);
    public native static int destroyDecoder(long sDecoder);
    /**
     * Takes no handle, so the caller creates nothing before this call and frees nothing after it.
     */
    public native static int encodeAlaw(byte[] aInbuff,int len,byte[] aOutBuf,float des);
    /**
     * These constants are not final, so any code can reassign them at run time.
     */
    public static int DECODER_PCMA=10;
    public static int DECODER_PCMU=11;

}
