// Stand-in for small library parts: placeholder base, trie-buffer iterator, map entry, list marker and callback types.
package unnamed

open class NamedKey(@JvmField val name: String?, @JvmField val w: Byte)
class ObserverOwner
abstract class ArrayBackedIterator : Iterator<Any?> {
    @JvmField var index = 0
    @JvmField var array = arrayOfNulls<Any?>(0)
    override fun hasNext() = index < array.size
}
class ArrayMap
class MapEntry(@JvmField val map: ArrayMap, @JvmField val key: Any?, @JvmField val value: Any?)
interface SizedList
interface TimeCallback { fun onTime(time: Long) }
interface EventCallback
class Event
