package core.battery.monitor.state

// Whether a charger is plugged in, with the battery level at that moment.
class ChargeState(val isConnected: Boolean, val percent: Int)
