package unnamed

class BpmPreference : PreferenceItem(PreferenceItem.ItemType.BPM) {

    var value: Int = 60

    /**
     * The number is stored and later read back with Integer.parseInt.
     */
    override fun toString(): String {
        return value.toString()
    }
}
