package com.library.secretary.media;

/**
 * Holder of a recording session of the consultation screen; the recording itself is AudioRecordFunc's.
 */
public class AudioRecordClient {
}
