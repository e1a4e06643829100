/*
 * Plain holder for one dev_mount entry's label, filesystem type, mount point and device path,
 * filled field by field through the setters.
 */
package igs.android.protocol.other;

import java.io.Serializable;

/**
 * 存储卷信息
 * 
 */
class StorageVolumeInfo implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * All four fields start as empty strings, so a volume that was never parsed reads as "" rather
     * than null.
     */
    private String label = "";

    private String fsType = "";

    private String mountPoint = "";

    private String device = "";

    public StorageVolumeInfo()
    {
        super();
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getFsType()
    {
        return fsType;
    }

    public void setFsType(String fsType)
    {
        this.fsType = fsType;
    }

    public String getMountPoint()
    {
        return mountPoint;
    }

    public void setMountPoint(String mountPoint)
    {
        this.mountPoint = mountPoint;
    }

    public String getDevice()
    {
        return device;
    }

    public void setDevice(String device)
    {
        this.device = device;
    }

}
