package app.facebook;

public abstract class DeviceIdTask {
}
