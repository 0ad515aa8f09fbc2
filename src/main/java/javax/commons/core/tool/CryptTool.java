package javax.commons.core.tool;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.StrUtils;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.Base64;

/**
 *
 * <p>Title: CryptTool</p>
 * <p>Description: CryptTool.</p>
 *
 */
public class CryptTool implements Serializable {

   /**
    * SHA1.
    *
    */
   public static class SHA1 {
      /**
       * Encrypts using SHA1 encryption.
       * @param value String that will be encrypted
       * @return String encrypted value of object {@code value}.
       */
      public static final String encrypt(final String value) {
         return DigestUtils.sha1Hex(value);
      }

   }

   /**
    * PBE.
    *
    */
   public static class PBE {

      /**
       * @param encryptMode int
       * @param content String
       * @return String
       */
      private static final String generator(final int encryptMode,
            final String content) {
         final byte[] keyEmploy = { 0x43, 0x48, 0x41, 0x4e, 0x47, 0x45, 0x4d,
               0x45, 0x2d, 0x4b, 0x45, 0x59 };

         final String algorithm = "PBEWithMD5AndDES";

         final Base64.Encoder bas64Enc = Base64.getMimeEncoder();
         final Base64.Decoder bas64Dec = Base64.getMimeDecoder();

         try {
            /*
             * Create a key Construct PBE Key.
             */
            final SecretKeyFactory keyfactory = SecretKeyFactory
                  .getInstance(algorithm);

            /*
             * Construct the parameter to the cipher: 8-byte salt and
             * iteration count.
             */
            final PBEParameterSpec pbeParamSpec = new PBEParameterSpec(
                  new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08
                        }, 20);
            /*
             * Create the Encryption-cipher object.
             */
            final SecretKey pbeKey = keyfactory
                  .generateSecret(new PBEKeySpec(new String(keyEmploy)
                        .toCharArray()));
            
            final Cipher pbeCipher = Cipher.getInstance(algorithm);
            pbeCipher.init(encryptMode, pbeKey, pbeParamSpec);
            
            if (encryptMode == Cipher.ENCRYPT_MODE) {
               return bas64Enc.encodeToString(pbeCipher.doFinal(content
                     .getBytes("ISO-8859-1")));
            }
            return new String(pbeCipher.doFinal(bas64Dec.decode(content)),
                  "ISO-8859-1");
         } catch (final Exception ex) {
            // If an error occurred return null
            return null;
         }
      }

      /**
       * Function that encrypts a byte array in the default
       * String encode ("ISO-8859-1").
       * @param bytes the byte[] that will be encrypted
       * @return String encrypted byte[] object.
       */
      public static final String encrypt(final byte[] bytes) {
         if (ColUtils.isNotNull(bytes)) {
            return generator(Cipher.ENCRYPT_MODE, StrUtils.fromBytes(bytes));
         } else {
            return null;
         }
      }

      /**
       * Function that encrypts a String in the default
       * String encode ("ISO-8859-1").
       * @param content String that will be encrypted
       * @return String encrypted value of object {@code content}
       */
      public static final String encrypt(final String content) {
         if (StrUtils.isNotNull(content)) {
            return generator(Cipher.ENCRYPT_MODE, content);
         } else {
            return content;
         }
      }

      /**
       * Method that will decrypt a encrypted String and transform
       * the result into a byte array.
       *
       * @param content String that will be decrypted
       * @return byte[] value of decrypted {@code content}
       */
      public static final byte[] decryptToBytes(final String content) {
         if (StrUtils.isNotNull(content)) {
            return StrUtils.toBytes(generator(Cipher.DECRYPT_MODE, content));
         } else {
            return null;
         }
      }

      /**
       * Function that decrypt a encrypted String in the default
       * String encode ("ISO-8859-1").
       * @param content String that will be decrypted
       * @return String decrypted value of object {@code content}
       */
      public static final String decrypt(final String content) {
         if (StrUtils.isNotNull(content)) {
            return generator(Cipher.DECRYPT_MODE, content);
         } else {
            return content;
         }
      }     

   }

   /**
    * MD5.
    *
    */
   public static class MD5 {

      /**
       * @param content String
       * @return String
       */
      public static final String generator(final String content) {

         String r = null;

         try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final BigInteger hash = new BigInteger(1, md.digest(content
                  .getBytes("UTF-8")));

            r = hash.toString(16);

            // Pads leading zeros up to the full 32 hex digits
            while (r.length() < 32) {
               r = "0" + r;
            }

         } catch (final Exception e) {
            // r stays null on failure
         }

         return r;
      }

   }

   /**
    * Constructor.
    */
   protected CryptTool() {
      super();
   }


}
