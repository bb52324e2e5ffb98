/*
 * Names the two keys the settings are stored under, and wraps a source that it collects as a Flow.
 */
package unnamed

class PreferenceKeys(@JvmField val changes: Any?, @JvmField val source: Any?, @JvmField val kind: Byte) {
    suspend fun collect(w: EmitValueWrapper) = (source as kotlinx.coroutines.flow.Flow<*>).collect(w)

    companion object {
        @JvmField val LEVEL_KEY = PreferenceKey("level")
        @JvmField val SOURCE_KEY = PreferenceKey("name")
    }
}

class Config(@JvmField val level: Int)
