/*
 * Holds one process-wide store of key/value pairs. getInstance lazily builds a single
 * SystemContext whose constructor creates the static map, and the other methods write, remove or
 * read its entries. Each typed read fetches the raw object and converts it with the matching
 * WrapperCast method. Its second overload returns the caller's default instead when
 * ObjUtils.isNull reports the stored object. Keys and values may be any objects, including null.
 */
package javax.commons.core.context;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.commons.core.tool.WrapperCast;
import javax.commons.core.util.ObjUtils;

public class SystemContext 
{
	
    /**
     * Static but assigned by the constructor, so it is null until the first getInstance call.
     * Collections.synchronizedMap makes each single call atomic, but exists followed by read is
     * two calls, and another thread may change the key between them.
     */
    private static Map<Object, Object> memory = null;
    
    private static SystemContext instance = null;

    private SystemContext()
    {
        // sincronizado: a instância é uma só para todas as threads (e aceita valor null, ao contrário de ConcurrentHashMap)
        memory = Collections.synchronizedMap(new HashMap<Object, Object>());
    }

    /**
     * Unsynchronized on its own, but its only caller, getInstance, holds the class lock, so two
     * threads cannot each build an instance.
     */
    private static void createInstance()
    {
        instance = new SystemContext();
    }

    /**
     * The first call creates the store, and later calls return that same object.
     */
    public final static synchronized SystemContext getInstance()
    {
        if (instance == null)
        {
            createInstance();
        }
        return instance;
    }

    public final void clear()
    {
        // Empties the store for every caller sharing the instance.
        memory.clear();
    }

    public final boolean exists(Object key)
    {
        // True even for a key mapped to null, while read returns null both for that key and for a
        // missing one, so this is what tells them apart.
        return memory.containsKey(key);
    }

    public final Object read(Object key)
    {
        return memory.get(key);
    }

    public final Object read(Object key, Object defaultValue)
    {
        // get yields null for a missing key and for a stored null alike, so both reach the default
        // check. A non-null stored object comes back unconverted.
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return obj;
    }

    public final String readString(Object key)
    {
        // A missing key passes null to WrapperCast.toString, so the result for it is whatever that
        // conversion gives for null.
        return WrapperCast.toString(memory.get(key));
    }

    public final String readString(Object key, String defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        // The default is returned as given; only a stored object goes through WrapperCast.
        return WrapperCast.toString(obj);
    }

    public final boolean readBooleanValue(Object key)
    {
        // A primitive result cannot be null, so the value for a missing key is decided by
        // WrapperCast.toBooleanValue.
        return WrapperCast.toBooleanValue(memory.get(key));
    }

    public final boolean readBooleanValue(Object key, boolean defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toBooleanValue(obj);
    }

    public final Boolean readBoolean(Object key)
    {
        return WrapperCast.toBoolean(memory.get(key));
    }

    public final Boolean readBoolean(Object key, Boolean defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        // readBoolean(key, null) returns null for a missing key, unlike the primitive form.
        return WrapperCast.toBoolean(obj);
    }

    public final Character readCharacter(Object key)
    {
        return WrapperCast.toCharacter(memory.get(key));
    }

    public final Character readCharacter(Object key, Character defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toCharacter(obj);
    }

    public final char readCharValue(Object key)
    {
        // Which stored objects count as a char, and how they convert, is left entirely to
        // WrapperCast.
        return WrapperCast.toCharValue(memory.get(key));
    }

    public final char readCharValue(Object key, char defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toCharValue(obj);
    }

    public final Byte readByte(Object key)
    {
        return WrapperCast.toByte(memory.get(key));
    }

    public final Byte readByte(Object key, Byte defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        // Narrowing to byte happens inside WrapperCast; this class checks no range or overflow.
        return WrapperCast.toByte(obj);
    }

    public final byte readByteValue(Object key)
    {
        return WrapperCast.toByteValue(memory.get(key));
    }

    public final byte readByteValue(Object key, byte defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toByteValue(obj);
    }

    public final Short readShort(Object key)
    {
        return WrapperCast.toShort(memory.get(key));
    }

    public final Short readShort(Object key, Short defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toShort(obj);
    }

    public final short readShortValue(Object key)
    {
        return WrapperCast.toShortValue(memory.get(key));
    }

    public final short readShortValue(Object key, short defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toShortValue(obj);
    }

    public final Integer readInteger(Object key)
    {
        return WrapperCast.toInteger(memory.get(key));
    }

    public final Integer readInteger(Object key, Integer defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toInteger(obj);
    }

    public final int readIntValue(Object key)
    {
        return WrapperCast.toIntValue(memory.get(key));
    }

    public final int readIntValue(Object key, int defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        // For example, readIntValue("n", 5) returns 5 when n is absent. When n holds an object, 5
        // is ignored and WrapperCast.toIntValue decides.
        return WrapperCast.toIntValue(obj);
    }

    public final Long readLong(Object key)
    {
        return WrapperCast.toLong(memory.get(key));
    }

    public final Long readLong(Object key, Long defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toLong(obj);
    }

    public final long readLongValue(Object key)
    {
        return WrapperCast.toLongValue(memory.get(key));
    }

    public final long readLongValue(Object key, long defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toLongValue(obj);
    }

    public final Float readFloat(Object key)
    {
        return WrapperCast.toFloat(memory.get(key));
    }

    public final Float readFloat(Object key, Float defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toFloat(obj);
    }

    public final float readFloatValue(Object key)
    {
        return WrapperCast.toFloatValue(memory.get(key));
    }

    public final float readFloatValue(Object key, float defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toFloatValue(obj);
    }

    public final Double readDouble(Object key)
    {
        return WrapperCast.toDouble(memory.get(key));
    }

    public final Double readDouble(Object key, Double defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toDouble(obj);
    }

    public final double readDoubleValue(Object key)
    {
        return WrapperCast.toDoubleValue(memory.get(key));
    }

    public final double readDoubleValue(Object key, double defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toDoubleValue(obj);
    }

    public final BigDecimal readBigDecimal(Object key)
    {
        // The returned BigDecimal comes straight from WrapperCast.toBigDecimal; no scale or
        // rounding is applied here.
        return WrapperCast.toBigDecimal(memory.get(key));
    }

    public final BigDecimal readBigDecimal(Object key, BigDecimal defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toBigDecimal(obj);
    }

    public final Date readDate(Object key)
    {
        // This is the java.util.Date form. The sql overloads below read the same stored object but
        // convert it with their own WrapperCast methods to the java.sql types.
        return WrapperCast.toDate(memory.get(key));
    }

    public final Date readDate(Object key, Date defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toDate(obj);
    }
    
    public final java.sql.Date readSqlDate(Object key)
    {
        return WrapperCast.toSqlDate(memory.get(key));
    }

    public final java.sql.Date readSqlDate(Object key, java.sql.Date defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toSqlDate(obj);
    }
    
    public final Time readSqlTime(Object key)
    {
        return WrapperCast.toSqlTime(memory.get(key));
    }

    public final Time readSqlTime(Object key, Time defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        return WrapperCast.toSqlTime(obj);
    }
    
    public final Timestamp readSqlTimestamp(Object key)
    {
        return WrapperCast.toSqlTimestamp(memory.get(key));
    }

    public final Timestamp readSqlTimestamp(Object key, Timestamp defaultValue)
    {
        Object obj = memory.get(key);
        if (ObjUtils.isNull(obj)) {
            return defaultValue;
        }
        // The Timestamp default, like every default here, is returned as the same reference the
        // caller passed.
        return WrapperCast.toSqlTimestamp(obj);
    }

    public final void remove(Object key)
    {
        // A missing key is ignored, and afterwards exists returns false for key.
        memory.remove(key);
    }

    public final void write(Object key, Object value)
    {
        // Replaces any earlier value. Storing null keeps the key present for exists, while read
        // returns null for it.
        memory.put(key, value);
    }

}
