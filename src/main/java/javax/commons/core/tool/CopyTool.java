package javax.commons.core.tool;

import com.rits.cloning.Cloner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.beanutils.BeanUtils;

/**
 *
 * <p>Title: CopyTool</p>
 * <p>Description: Tool that will manage all copies options.</p>
 *
 */
public class CopyTool implements Serializable {

   /**
    * Constructor.
    */
   private CopyTool() {
      super();
   }

   /**
    * Return the object but not as a copy. Just return the object.
    * @param object T
    * <p>param object: Any object that won't be copied.</p>
    *
    * @param <T> T
    * <p>T: The class of the object that won't be copied.</p>
    *
    * @return T
    * <p>T: The same object passed as parameter.</p>
    */
   public static final synchronized <T> T referencedCopy(final T object) {
      return object;
   }

   /**
    * @param <T> T Informe a classe do objeto, para que
    * quando o método retorne, possa ser transformado e um tipo
    * especifico.
    * @param object the object that will be deep copied
    * @return deep copy of {@code object}, or null if the copy fails
    */
   public static final synchronized <T> T deepCopy(final T object) {
      try {
         return new Cloner().deepClone(object);
      } catch (final Exception e) {
         return null;
      }
   }

   /**
    * Função utilizada para realizar uma cópia através da serialização dos
    * objetos.
    * @return the copy of the object
    * @param object the object that will be copied
    * @param <T> the type of the object that will be copied
    * @throws Exception if a class can not be serializable
    */
   public static final synchronized <T> T serializedCopy(final T object) throws Exception {
      if (object == null) {
         return null;
      }

      /*
       * Classe usada para a serialização do objeto para a memória na forma de
       * bytes.
       * O objeto copy será transformado em bytes utilizando esta classe.
       */
      ObjectOutputStream oos = null;

      /*
       * Classe usada para transformar a sequencia de bytes novamente para
       * objeto. Este objeto será o objeto copy.
       */
      ObjectInputStream ois = null;

      /*
       * Classe apenas utilizada para fornecer acesso externo ao sequencia de
       * bytes originada pelo objeto copy.
       */
      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      // Associa o ObjectOutputStream com a classe ByteArrayOutputStream.
      oos = new ObjectOutputStream(bos);

      // O objeto copy é então transformado em byte[].
      oos.writeObject(object);

      // Ação que faz a escrita de todos os bytes do objeto.
      oos.flush();

      // Classe que tem a sequencia de bytes representante do objeto original.
      ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());

      // Associa o ObjectInputStream coma  classe ByteArrayInputStream.
      ois = new ObjectInputStream(bin);

      return (T) ois.readObject();
   }

   /**
    * Método utilizado para mesclar objetos. Utilizado para utilizar
    * dados de um objeto em um outro objeto que já existe.
    * @param origin Objeto que será a fonte dos dados.
    * @param destiny Objeto que receberá os dados da fonte.
    */
   public static final synchronized void merge(final Object origin,
         final Object destiny) {
      try {
         BeanUtils.copyProperties(destiny, origin);
      } catch (final Exception e) {
         e.printStackTrace();
      }
  }

}
