/*
 * Picks a directory named storageName, trying in order the secondary vold volume, then the primary
 * vold volume, then the external storage directory when it is mounted, and otherwise the app data
 * path /data/data/failName/. At each of the first three steps an existing directory is accepted,
 * or one is created with mkdirs, and the first success wins. The returned path always ends with a
 * separator, and the last fallback is returned without being created.
 */
package igs.android.protocol.other;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径工具类
 * 
 */
public class StoragePathUtil
{
    /**
     * 获得一个存储路径。（优先返回双SD卡手机指定存储路径）
     * @param storageName 存储名
     * @param failName 最不济用这个名字的存储目录前缀做兜底存储
     * @return 一个能用的路径
     */
    public static String getStoragePath(String storageName, String failName)
    {
        String path;
        // 从双SD卡配置类中获取第二个存储设备路径 （适用于多SD卡手机）
        StorageVolumeInfo secondary = VoldStorageManager.getInstance().getSecondary();
        // When vold.fstab yields no dev_mount entry, the mount point can be empty, so the
        // candidate becomes /storageName/ at the filesystem root.
        String secondaryPath = secondary.getMountPoint();
        File secondarySDPath = new File(secondaryPath
            + File.separator + storageName + File.separator);
        // Accepts an existing directory, or else creates it with its parents; mount point
        // /mnt/sdcard2 and storageName app give /mnt/sdcard2/app/.
        if (secondarySDPath.exists()
            || (!secondarySDPath.exists() && secondarySDPath.mkdirs()))
        {
            path = secondaryPath + File.separator + storageName
                + File.separator;
        }
        else
        {
            // 获取第一个存储设备
            StorageVolumeInfo primary = VoldStorageManager.getInstance().getPrimary();
            String primaryPath = primary.getMountPoint();
            File primarySDPath = new File(primaryPath
                + File.separator + storageName + File.separator);
            if (primarySDPath.exists()
                || (!primarySDPath.exists() && primarySDPath.mkdirs()))
            {
                path = primaryPath
                    + File.separator + storageName + File.separator;
            }
            else
            {
                String sdPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
                File file = new File(sdPath
                    + File.separator + storageName + File.separator);
                // 判断是否有SD卡存在
                boolean hasSD = false;
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED))
                {
                    hasSD = true;
                }
                // External storage is used only when its state is MEDIA_MOUNTED and the directory
                // exists or can be created.
                if (hasSD && (file.exists() || (!file.exists() && file.mkdirs())))
                {
                    path = sdPath + File.separator + storageName + File.separator;
                }
                else
                {
                    // 如果SD卡不存在或无法使用，则使用应用的内部数据目录
                    path = File.separator + "data" + File.separator + "data" + File.separator + failName + File.separator;
                }
            }
        }
        return path;
    }
}
