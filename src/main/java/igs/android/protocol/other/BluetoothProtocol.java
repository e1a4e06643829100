/*
 * Frames commands for a Bluetooth device and decodes its replies. init must run first: it stores
 * the connection thread and the callback in static fields that the send and receive paths read.
 * Commands are written with BinaryWriter, wrapped by buildPacket in a 0xEB 0x90 frame with a
 * length and an XOR checksum, and written to the thread's output stream. handleReceived dispatches
 * incoming frames on their command byte and posts the results to the callback on the main thread.
 */
package igs.android.protocol.other;

import android.os.Handler;
import android.os.Looper;

import igs.android.protocol.bluetooth.constants.ConstantsBluetooth;
import igs.android.protocol.bluetooth.interfaces.ConfigStateBean;
import igs.android.protocol.bluetooth.interfaces.DeviceStateBean;
import igs.android.protocol.bluetooth.interfaces.ProtocolBluetoothCallbackInterface;
import igs.android.protocol.bluetooth.thread.BluetoothThread;
import igs.android.protocol.tool.Sysout;

import java.io.IOException;
import java.io.OutputStream;

public class BluetoothProtocol {
    /**
     * When init has not run this is null; writeBytes catches the resulting exception and returns
     * false.
     */
    private static BluetoothThread thread;
    private static ProtocolBluetoothCallbackInterface mCallbackInterface;


    public static void init(BluetoothThread below, ProtocolBluetoothCallbackInterface aboveInterface) {
        thread = below;
        mCallbackInterface = aboveInterface;
    }

    /**
     * 发送设置配置参数到设备的命令。
     */
    public static boolean sendConfig(String netPointName, String netWorkName, int netWorkType, int networkMode) {
        boolean result = true;
        try {
            // 生成指令
            BinaryWriter writer = new BinaryWriter();
            // Body layout: command byte, then 32, 32, 1, 64, 2, 1 and 3 reserved bytes, 136 in all
            // if each padded write emits its stated width, so the frame length is 142.
            writer.writeInt8(ConstantsBluetooth.ID_0X05_ConfigDeviceParams);// 操作枚举固定为5
            writer.writeBytesPadded(netPointName.getBytes("ASCII"), 32, (byte) 0);// 32字节，不足补0
            writer.writeBytesPadded(netWorkName.getBytes("ASCII"), 32, (byte) 0);// 32字节，不足补0
            writer.writeInt8(netWorkType);
            writer.writeBytesPadded(null, 64, (byte) 0);// 64字节的0
            writer.writeInt16(0);
            writer.writeInt8(networkMode);
            writer.writeInt8(0);// 保留字段
            writer.writeInt8(0);// 保留字段
            writer.writeInt8(0);// 保留字段

            // 得到指令
            byte[] array = writer.toByteArray();
            writer.release();
            result = writeBytes(buildPacket(array));
        } catch (IOException exception) {
            result = false;
            Sysout.printException("给设备发送配置参数发生异常！", exception);
        }
        return result;
    }

    /**
     * A one-byte body gives a 7-byte frame; the device's answer arrives later through
     * handleReceived.
     */
    public static boolean requestDeviceStatus() {
        boolean result = false;
        try {
            // 1、生成指令
            BinaryWriter writer = new BinaryWriter();
            writer.writeInt8(ConstantsBluetooth.ID_0X07_ReadDeviceStatus);// 操作枚举固定为7
            // 2、得到指令
            byte[] array = writer.toByteArray();
            writer.release();
            // 3、发送指令
            result = checkAndSend(array);
        } catch (Exception exception) {
            result = false;
            Sysout.printException("读取设备状态发生异常！", exception);
        }
        return result;
    }

    /**
     * 为指令加上0xEB 0x90包头、长度、协议编号和末尾1字节的异或校验码。
     */
    private static byte[] buildPacket(byte[] array) {
        // 1、生成包头和包体
        BinaryWriter writer = new BinaryWriter();
        writer.writeInt8(-21);// 0xEB
        writer.writeInt8(-112);// 0x90
        // The length counts the whole frame: 2 header bytes, 2 length bytes, the fixed byte, the
        // body and the checksum, so a 1-byte body gives 7.
        writer.writeInt16(array.length + 5 + 1);// 2字节的包长度
        writer.writeInt8(1);
        writer.writeBytes(array);// 包体
        // 2、得到指令
        byte[] array2 = writer.toByteArray();
        // 3、计算包头两字节之后的异或校验码
        byte checksum = 0;
        // The XOR skips the 2 header bytes; ByteRingBuffer.readPacket XORs the same span plus this
        // checksum byte and accepts only a result of 0.
        for (int i = 2; i < array2.length; i++) {
            checksum ^= array2[i];
        }
        // 4、把异或校验码一起写到生成指令中
        writer.writeInt8(checksum);
        array2 = writer.toByteArray();
        writer.release();
        return array2;
    }

    public static boolean checkAndSend(byte[] array) {
        // 生成设备协议指令
        byte[] array2 = buildPacket(array);
        return writeBytes(array2);
    }

    private static boolean writeBytes(byte[] array) {
        // 写入并发送
        boolean result = false;
        try {
            // Any failure, including a null thread or a closed stream, is logged and reported as
            // false rather than thrown.
            OutputStream output = thread.getOutput();
            output.write(array);
            output.flush();
            result = true;
        } catch (Exception exception) {
            result = false;
            Sysout.printException("发送数据发生异常！", exception);
        }
        return result;
    }

    public static void handleReceived(byte[] array) {
        // Six bytes is the minimum: the header, 2 length bytes, the fixed byte and the command
        // byte at index 5.
        if (array == null || array.length < 2 + 2 + 1 + 1) {
            Sysout.printException("接收包长度不足，无法处理！");
            return;
        }
        byte protocolValue = array[5];
        Sysout.println("业务中心正在处理数据：" + protocolValue, true);
        // array2 holds array.length - 6 bytes copied from index 5, so it starts with the command
        // byte.
        byte[] array2 = new byte[array.length - 2 - 2 - 1 - 1];
        System.arraycopy(array, 5, array2, 0, array2.length);
        boolean handle = false;

        if (protocolValue == ConstantsBluetooth.ID_0X06_ConfigDeviceParamsReturn) {
            // 通知业务层设备已收到配置参数
            ConfigStateBean configStateBean = new ConfigStateBean();
            // The callback is posted to the main looper, so it runs on the UI thread while this
            // receive thread moves on to the next packet.
            configStateBean.bool_ConfigResult = true;

            // 回调交给主线程，调用方可在其中弹Toast、建Handler；接收线程继续处理下一包
            new Handler(Looper.getMainLooper()).post(() -> mCallbackInterface.doWork_ConfigDeviceParamsReturn(configStateBean));

            handle = true;
        } else if (protocolValue == ConstantsBluetooth.ID_0X08_ReadDeviceStatusReturn) {
            // 解析设备状态
            ByteReader reader = new ByteReader(array2);
            // Reading starts at the command byte, so these reads skip 7 bytes before the upload
            // status; reads past the end of array2 yield 0 instead of throwing.
            reader.readInt16();
            reader.readUInt8();
            reader.readUInt8();
            reader.readUInt8();
            reader.readUInt8();
            reader.readUInt8();
            DeviceStateBean deviceStateBean = new DeviceStateBean();
            deviceStateBean.UploadStatus = reader.readUInt8();// 1字节的上传状态
            deviceStateBean.NetState = reader.readUInt8();// 1字节的网络状态
            deviceStateBean.BedStatus = reader.readUInt8();
            reader.readInt16();// 跳过2字节
            float tempTemperature = reader.readInt16();// 2字节的温度值
            if (tempTemperature > 0) {
                // Raw temperature is in hundredths with a +60 offset: 8525 gives 85.25 - 60 =
                // 25.25. readInt16 is never negative, so the else branch only passes a raw 0
                // through.
                deviceStateBean.Temperature_Indoor = tempTemperature / 100 - 60;
            } else {
                deviceStateBean.Temperature_Indoor = tempTemperature;
            }
            float tempHumidity = reader.readInt16();// 2字节的湿度值
            if (tempHumidity > 0) {
                // Raw 4550 gives 45.5.
                deviceStateBean.Humidity_Indoor = tempHumidity / 100;
            } else {
                deviceStateBean.Humidity_Indoor = tempHumidity;
            }
            reader.readBytes(8);// 跳过8字节

            new Handler(Looper.getMainLooper()).post(() -> mCallbackInterface.doWork_ReadDeviceStatusReturn(deviceStateBean));

            handle = true;
        } else {
            handle = false;
        }
        Sysout.println("业务中心处理数据结果：" + protocolValue + "====处理结果：" + handle, true);
    }

}
