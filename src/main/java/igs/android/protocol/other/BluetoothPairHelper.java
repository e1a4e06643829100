package igs.android.protocol.other;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * 蓝牙设备配对工具类
 * 
 */
public class BluetoothPairHelper
{

    /**
     * 建立蓝牙设备配对，即配对
     * @param pairClass 蓝牙设备配对类（{@link BluetoothDevice}），即{@link BluetoothDevice#getClass()}的结果
     * @param device 要配对的蓝牙设备
     * @return 是否配对成功
     * @throws Exception 配对失败的原因
     */
    public static boolean createBond(Class<?> pairClass, BluetoothDevice device)
        throws Exception
    {
        // Calls are made by reflection on the given Class with device as the receiver. getMethod
        // only finds public methods.
        Method createBondMethod = pairClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        // The invoked method must return a Boolean. A null return would fail when unboxed.
        return returnValue.booleanValue();
    }

    /**
     * 与设备解除配对，即删除已经配对的。
     * @param clazz 蓝牙设备配对类（{@link BluetoothDevice}），即{@link BluetoothDevice#getClass()}的结果
     * @param device 要配对的蓝牙设备
     * @return 是否删除成功
     * @throws Exception 删除失败的原因
     */
    public static boolean removeBond(Class<?> clazz, BluetoothDevice device)
        throws Exception
    {
        Method createBondMethod = clazz.getMethod("removeBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * 向蓝牙设备传送匹配时的PIN码
     * @param clazz 蓝牙设备配对类（{@link BluetoothDevice}），即{@link BluetoothDevice#getClass()}的结果
     * @param device 要配对的蓝牙设备
     * @param pin 即PIN码
     * @return 是否传送成功，true表示成功（调用出错时返回false）
     * @throws Exception 传送失败的异常
     */
    public static boolean setPin(Class<?> clazz, BluetoothDevice device, String pin)
        throws Exception
    {
        // Starts as false, so any failure in lookup or invocation, including a null pin, is printed
        // and reported as false.
        boolean result = false;
        try
        {
            // getDeclaredMethod only finds setPin if it is declared directly on clazz, not
            // inherited.
            Method setPinMethod = clazz.getDeclaredMethod("setPin", byte[].class);
            // The PIN bytes use the platform default charset.
            result = (Boolean) setPinMethod.invoke(device, new Object[]{pin.getBytes()});
        }
        catch (Exception err)
        {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * 取消UI层输入的用户密码
     * @param clazz 蓝牙设备配对类（{@link BluetoothDevice}），即{@link BluetoothDevice#getClass()}的结果
     * @param device 要配对的蓝牙设备
     * @return 是否取消密码输入UI成功，即是否取消用户密码输入
     * @throws Exception
     */
    public static boolean cancelPairingUserInput(Class<?> clazz, BluetoothDevice device)
        throws Exception
    {
        Method createBondMethod = clazz.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * 取消配对
     * @param clazz 蓝牙设备配对类（{@link BluetoothDevice}），即{@link BluetoothDevice#getClass()}的结果
     * @param device 要配对的蓝牙设备
     * @return 是否取消，true为成功
     * @throws Exception
     */
    public static boolean cancelBondProcess(Class<?> clazz, BluetoothDevice device)
        throws Exception
    {
        Method createBondMethod = clazz.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }
}
