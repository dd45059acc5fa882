package core.battery.monitor.state

// The battery level, 0 to 100.
class ChargeInfo(val percent: Int)
