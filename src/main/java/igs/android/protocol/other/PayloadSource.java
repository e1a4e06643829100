/*
 * Declares access to a primary and a secondary StorageVolumeInfo.
 */
package igs.android.protocol.other;

interface PayloadSource {
    StorageVolumeInfo getPrimary();

    StorageVolumeInfo getSecondary();
}
