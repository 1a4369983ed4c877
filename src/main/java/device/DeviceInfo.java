/*
 * Two static strings, the device model and Android id, shared process-wide.
 */
package device;

/**
 * The device the other version's MainActivity runs on, read when it starts.
 */
public class DeviceInfo {
    public static String model;
    public static String androidId;
}
