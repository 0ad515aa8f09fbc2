package javax.commons.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Object Utilities.
 */
public class ObjUtils
        implements Serializable {


    /**
     * Object General Utilities.
     */
    private ObjUtils() {
    }


    /**
     * Returns object's value, if it's null returns another.
     *
     * @param <T>
     * @param obj     object
     * @param nullObj another object
     * @return value, or another
     */
    @SuppressWarnings("unchecked")
    public static final <T> T nvl(T obj, T nullObj) {

        if (obj == null && nullObj == null)
            return null;

        return obj == null ? nullObj : obj;
    }


    /**
     * Returns null object.
     *
     * @param <T>
     * @return new object
     */
    public static final <T> T nvl() {

        return (T) new Object();
    }


    /**
     * Returns object's value, if it's null returns a new object.
     *
     * @param <T>
     * @param obj object
     * @return value, or a new object
     */
    public static final <T> T nvl(T obj) {

        return obj == null ? (T) new Object() : obj;
    }


    /**
     * Returns class by full class name (path and class name).
     * like "javax.commons.core.util.ObjUtils".
     *
     * @param className full class name
     * @return class
     */
    public static final Class toClass(String className) {

        Class klass = null;

        try {
            klass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return klass;
    }


    /**
     * Checks whether a object is null or not.
     *
     * @param obj
     * @return true/false
     */
    public static final boolean isNull(Object obj) {

        return obj == null;
    }


    /**
     * Checks whether all objects are null.
     *
     * @param objects
     * @return true/false
     */
    public static final boolean isNull(Object... objects) {

        if (ColUtils.isNull(objects))
            return true;

        for (Object obj : objects)
            if (isNotNull(obj))
                return false;

        return true;
    }


    /**
     * Checks whether a object is not null or not.
     *
     * @param obj
     * @return true/false
     */
    public static final boolean isNotNull(Object obj) {

        return obj != null;
    }


    /**
     * Checks whether all objects are not null.
     *
     * @param objects
     * @return true/false
     */
    public static final boolean isNotNull(Object... objects) {

        if (ColUtils.isNull(objects))
            return false;

        for (Object obj : objects)
            if (isNull(obj))
                return false;

        return true;
    }


    /**
     * Converts byte object to byte object with
     * 2 times of bytes length for save 0-255.
     *
     * @param bytes bytes
     * @return bytes64
     */
    public static final short[] bytesToBytes64(byte[] bytes) {

        if (isNull(bytes))
            return null;

        short[] bytes64 = new short[bytes.length];

        for (int i = 0; i < bytes64.length; ++i)
            if (bytes[i] == 0)
                bytes64[i] = 0;
            else
                bytes64[i] = (short) (bytes[i] + 256);

        return bytes64;
    }


    /**
     * Converts byte object with 2 times
     * of bytes length for save 0-255 to byte object.
     *
     * @param bytes64 bytes64
     * @return bytes
     */
    public static final byte[] bytes64ToBytes(short[] bytes64) {

        if (isNull(bytes64))
            return null;

        byte[] bytes = new byte[bytes64.length];

        for (int i = 0; i < bytes64.length; ++i)
            if (bytes64[i] == 0)
                bytes[i] = 0;
            else
                bytes[i] = (byte) (bytes64[i] - 256);

        return bytes;
    }


    /**
     * Converts bytes to object.
     *
     * @param bytes bytes
     * @return Object
     */
    public static final Object toObject(byte[] bytes) {

        if (bytes == null)
            return null;

        try {
            ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bin);
            return ois.readObject();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }

        return null;
    }


    /**
     * Converts bytes64 to object.
     *
     * @param bytes64 bytes64
     * @return Object
     */
    public static final Object toObject(short[] bytes64) {

        return toObject(bytes64ToBytes(bytes64));
    }


    /**
     * Converts inputstream to object.
     *
     * @param inputStream inputstream
     * @return Object
     */
    public static final Object toObject(InputStream inputStream) {

        return isNotNull(inputStream) ?
                toObject(toBytes(inputStream)) : null;
    }


    /**
     * Converts url to bytes.
     *
     * @param url target
     * @return bytes
     */
    public static byte[] toBytes(URL url) {

        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream ou = new ByteArrayOutputStream();
            byte[] buf = new byte[512];

            for (; ; ) {
                int len = in.read(buf);

                if (len == -1) break;

                ou.write(buf, 0, len);
            }

            ou.close();

            ByteBuffer bb = ByteBuffer.wrap(ou.toByteArray(), 0, ou.size());
            return bb.array();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Converts url to bytes64.
     *
     * @param url url
     * @return bytes64
     */
    public static final short[] toBytes64(URL url) {

        return bytesToBytes64(toBytes(url));
    }


    /**
     * Converts inputstream to bytes.
     *
     * @see org.apache.commons.io.IOUtils
     * @param inputStream inputstream
     * @return bytes
     */
    public static final byte[] toBytes(InputStream inputStream) {

        if (isNull(inputStream))
            return null;

        try
        {
            return org.apache.commons.io.IOUtils.toByteArray(inputStream);
        }
        catch (IOException e) { return null; }
    }


    /**
     * Converts object to bytes.
     *
     * @param object object
     * @return bytes
     */
    public static final byte[] toBytes(Object object) {

        if (object == null)
            return null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;

        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return bos.toByteArray();
    }


    /**
     * Converts object to bytes64.
     *
     * @param object object
     * @return bytes64
     */
    public static final short[] toBytes64(Object object) {

        return bytesToBytes64(toBytes(object));
    }


    /**
     * Converts byte object to byte wrapper object.
     *
     * @param bytes bytes
     * @return wrapper bytes
     */
    public static final Byte[] bytesToWrapperBytes(byte[] bytes) {

        Byte[] wrapper = new Byte[bytes.length];

        for (int i = 0; i < bytes.length; ++i)
            wrapper[i] = new Byte(bytes[i]);

        return wrapper;
    }


    /**
     * Converts bytes64 object to byte wrapper object.
     *
     * @param bytes64 bytes64
     * @return wrapper bytes
     */
    public static final Short[] bytesToWrapperBytes(short[] bytes64) {

        Short[] wrapper = new Short[bytes64.length];

        for (int i = 0; i < bytes64.length; ++i)
            wrapper[i] = new Short(bytes64[i]);

        return wrapper;
    }


    /**
     * Converts byte wrapper object to bytes.
     *
     * @param wrapperBytes wrapper bytes
     * @return bytes
     */
    public static final byte[] wrapperBytesToBytes(Byte[] wrapperBytes) {

        byte[] bytes = new byte[wrapperBytes.length];

        for (int i = 0; i < wrapperBytes.length; ++i)
            bytes[i] = wrapperBytes[i];

        return bytes;
    }


    /**
     * Converts byte wrapper object to bytes64.
     *
     * @param wrapperBytes64 wrapper bytes64
     * @return bytes64
     */
    public static final short[] wrapperBytes64ToBytes64(Short[] wrapperBytes64) {

        short[] bytes64 = new short[wrapperBytes64.length];

        for (int i = 0; i < wrapperBytes64.length; ++i)
            bytes64[i] = wrapperBytes64[i];

        return bytes64;
    }


    /**
     * Reads the contents of a byte array into
     * a ByteArrayInputStream for the target file.
     *
     * @param bytes
     * @return ByteArrayInputStream
     */
    public static final InputStream toInputStream(byte[] bytes) {

        return ColUtils.isNotNull(bytes) ? new ByteArrayInputStream(bytes) : null;
    }


    /**
     * Reads the contents of a bytes64 array
     * into a ByteArrayInputStream for the target file.
     *
     * @param bytes64
     * @return ByteArrayInputStream
     */
    public static final InputStream toInputStream(short[] bytes64) {

        return toInputStream(bytes64ToBytes(bytes64));
    }


    /**
     * Converts object to inputstream.
     *
     * @param obj object
     * @return inputstream
     */
    public static final InputStream toInputStream(Object obj) {

        return isNotNull(obj) ? toInputStream(toBytes(obj)) : null;
    }


    /**
     * Detects whether inputstream is available.
     *
     * @param inputStream
     * @return true/false
     */
    public static final boolean hasInputStreamAvailable(InputStream inputStream) {

        try
        {
            return isNotNull(inputStream)
                    && inputStream.available() > 0;
        }
        catch (Exception error)
        {
            return false;
        }
    }


    /**
     * Converts bytes to string array by the special mark.
     * like "/" -> "1/2/3", this kind of string array.
     *
     * @param value bytes
     * @param token mark as string
     * @return string array
     */
    public static final String bytesToStrArray(byte[] value, String token) {

        if (ColUtils.isNull(value) || StrUtils.isNull(token))
            return null;

        String array = "";

        if (ColUtils.isNotNull(value)) {

            for (byte obj : value)
                array += obj + token;

            // Cut out last token.
            array = array.substring(0, array.length() - token.length());
        }

        return array;
    }


    /**
     * Converts bytes64 to string array by the special mark.
     * like "/" -> "1/2/3", this kind of string array.
     *
     * @param value bytes64
     * @param token mark as string
     * @return string array
     */
    public static String bytes64ToStrArray(short[] value, String token) {

        if (ColUtils.isNull(value) || StrUtils.isNull(token))
            return null;

        String array = "";

        if (ColUtils.isNotNull(value)) {

            for (short obj : value)
                array += obj + token;

            // Cut out last token.
            array = array.substring(0, array.length() - token.length());
        }

        return array;
    }


    /**
     * Converts string array to bytes.
     *
     * @param value string array
     * @param token mark as string
     * @return bytes
     */
    public static byte[] strArrayToBytes(String value, String token) {

        if (StrUtils.isNull(value) || StrUtils.isNull(token))
            return null;

        if (value.startsWith("[") && value.endsWith("]"))
            value = value.substring(1, value.length() - 1);

        if (value.lastIndexOf(token) == value.length() - 1)
            value = value.substring(0, value.length() - 1);

        while (value.contains(token + token))
            value = value.replace(token + token, token);

        byte[] bytes = new byte[StrUtils.charOccurrence(value, token) + 1];
        int j = 0;
        int idx;

        for (; (idx = value.indexOf(token)) > 0; j++) {
            bytes[j] = Byte.parseByte(value.substring(0, idx));
            value = value.substring(idx + token.length(), value.length());
        }

        bytes[j] = Byte.parseByte(value);
        return bytes;
    }


    /**
     * Converts string array to bytes64.
     *
     * @param value string array
     * @param token mark as string
     * @return bytes64
     */
    public static short[] strArrayToBytes64(String value, String token) {

        if (StrUtils.isNull(value) || StrUtils.isNull(token))
            return null;

        if (value.startsWith("[") && value.endsWith("]"))
            value = value.substring(1, value.length() - 1);

        if (value.lastIndexOf(token) == value.length() - 1)
            value = value.substring(0, value.length() - 1);

        while (value.contains(token + token))
            value = value.replace(token + token, token);

        short[] bytes = new short[StrUtils.charOccurrence(value, token) + 1];
        int j = 0;
        int idx;

        for (; (idx = value.indexOf(token)) > 0; j++) {
            bytes[j] = Short.parseShort(value.substring(0, idx));
            value = value.substring(idx + token.length(), value.length());
        }

        bytes[j] = Short.parseShort(value);
        return bytes;
    }


    /**
     * Converts InputStream to bytes.
     *
     * @param is InputStream
     * @return bytes
     */
    public static byte[] inputStreamToBytes(InputStream is) {

        byte[] bytes = null;

        try {
            int size = 1024;

            if (is instanceof ByteArrayInputStream) {
                size = is.available();
                bytes = new byte[size];
                is.read(bytes, 0, size);
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                size = 1024;
                bytes = new byte[size];
                int len;

                while ((len = is.read(bytes, 0, size)) != -1)
                    bos.write(bytes, 0, len);

                bytes = bos.toByteArray();
            }
        } catch (Exception e) {
            bytes = null;
        }

        return bytes;
    }


    /**
     * Concats two byte arry.
     *
     * @param bytes1
     * @param bytes2
     * @return bytes
     */
    public static final byte[] concatBytes(byte[] bytes1, byte[] bytes2) {

        bytes1 = ColUtils.isNull(bytes1) ? new byte[0] : bytes1;
        bytes2 = ColUtils.isNull(bytes2) ? new byte[0] : bytes2;

        if (bytes1.length <= 0 && bytes2.length <= 0)
            return null;

        byte[] result = new byte[bytes1.length + bytes2.length];
        System.arraycopy(bytes1, 0, result, 0, bytes1.length);
        System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);

        return result;
    }


    /**
     * Adds bytes at the end of InputStream.
     *
     * @param is    InputStream
     * @param bytes bytes
     * @return InputStream
     */
    public static final InputStream addBytesToInputStream(InputStream is, byte[] bytes) {

        byte[] bis = new byte[0];
        bytes = ColUtils.isNull(bytes) ? new byte[0] : bytes;

        if (isNotNull(is))
            bis = inputStreamToBytes(is);

        if (bis.length > 0 && bytes.length > 0) {
            byte[] result = new byte[bis.length + bytes.length];
            System.arraycopy(bis, 0, result, 0, bis.length);
            System.arraycopy(bytes, 0, result, bis.length, bytes.length);
            return toInputStream(result);
        }

        if (bytes.length > 0)
            return toInputStream(bytes);

        if (bis.length > 0)
            return toInputStream(bis);

        return null;
    }
}
