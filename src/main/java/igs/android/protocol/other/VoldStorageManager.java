/*
 * Reads the dev_mount entries of /system/etc/vold.fstab and exposes the first and second as volume
 * descriptions. Each getPrimary or getSecondary call rereads the file, picks a line by index,
 * splits it into fields and copies them into one shared StorageVolumeInfo, which it returns.
 */
package igs.android.protocol.other;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 双SD卡存储管理类
 * 
 */
public class VoldStorageManager implements PayloadSource
{

    /**
     * Created lazily on the first getInstance call; the public constructor still allows separate
     * instances.
     */
    private static VoldStorageManager instance = null;

    /**
     * One object is reused by every load, so getPrimary and getSecondary return the same instance
     * and a later call overwrites what an earlier caller received.
     */
    private StorageVolumeInfo volumeInfo = null;

    public static VoldStorageManager getInstance()
    {
        if (instance == null)
        {
            instance = new VoldStorageManager();
        }
        return instance;
    }

    public VoldStorageManager()
    {
        super();
        this.fstabFile = new File(Environment.getRootDirectory().getAbsolutePath()
            + File.separator + "etc" + File.separator + "vold.fstab");
    }

    public final String devMountPrefix = "dev_mount"; // dev_mount 设备挂载点origpath

    private final int labelIndex = 1;

    private final int mountPointIndex = 2; // 挂载点，也是我们需要默认的存储点

    private final int fsTypeIndex = 3; // 文件系统类型，auto 自动，swap交换分区,vfat fat32格式，ext2,ext3

    private final int deviceIndex = 4; // /dev/block/mmcblk[number] symlink

    private final int primaryIndex = 0; // external sd card

    private final int secondaryIndex = 1; // external usb drive

    private ArrayList<String> devMountLines = new ArrayList<String>();

    private final File fstabFile;

    /**
     * 从vold.fstab文件中加载设备
     * 
     * @param index 第几个存储设备 第0个保存的为外置SD卡
     * @return 存储设备信息
     */
    private StorageVolumeInfo loadVolume(int index)
    {
        if (volumeInfo == null)
        {
            volumeInfo = new StorageVolumeInfo();
        }

        try
        {
            readFstab();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // With no dev_mount lines, which includes the case where the file could not be read, the
        // shared object is returned unchanged.
        if (devMountLines.size() <= 0)
        {
            return volumeInfo;
        }

        String[] tokens;
        // An index past the end falls back to the first entry, so with a single dev_mount line
        // getSecondary describes the same volume as getPrimary.
        if (index >= devMountLines.size())
        {
            index = 0;
        }
        // Splits on tabs if the line has any, otherwise on runs of spaces. Fields are then taken by
        // position: 1 label, 2 mount point, 3 filesystem type, 4 device.
        if (devMountLines.get(index).contains("\t"))
        {
            tokens = devMountLines.get(index).split("\t");
        }
        else
        {
            tokens = devMountLines.get(index).split(" +");
        }

        // A line with too few fields throws an index error; setters before the missing field have
        // already run, and later fields keep their old values.
        try
        {
            volumeInfo.setLabel(tokens[labelIndex]);
            volumeInfo.setFsType(tokens[fsTypeIndex]);
            volumeInfo.setMountPoint(tokens[mountPointIndex]);
            volumeInfo.setDevice(tokens[deviceIndex]);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return volumeInfo;
    }

    private void readFstab()
        throws IOException
    {
        // Cleared first so each call reflects only the current file contents.
        devMountLines.clear();
        BufferedReader buf = new BufferedReader(new FileReader(fstabFile));
        try
        {
            String line;
            while ((line = buf.readLine()) != null)
            {
                // Matches the prefix only at the start of the line, so commented-out or indented
                // entries are skipped.
                if (line.startsWith(devMountPrefix))
                {
                    devMountLines.add(line);
                }
            }
        }
        finally
        {
            buf.close();
        }
        devMountLines.trimToSize();
    }

    @Override
    public StorageVolumeInfo getPrimary()
    {
        return loadVolume(primaryIndex);
    }

    @Override
    public StorageVolumeInfo getSecondary()
    {
        return loadVolume(secondaryIndex);
    }

}
