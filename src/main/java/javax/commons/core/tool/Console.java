package javax.commons.core.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.ObjUtils;

/**
 * The console works just as System.out and System.err, but it has some
 * methods to input data from keyboard. The console.println works with output
 * to the System.out and console.eprintln works with output to the System.err.
 *
 */
public class Console implements Serializable {

   /**
    * Constructor.
    */
   private Console() {
      super();
   }

   /**
    * println like on System.out.println.
    */
   public static void println() {
      Console.cr();
   }

   /**
    * println like on System.err.println.
    */
   public static void eprintln() {
      Console.ecr();
   }

   /**
    * log like on System.out.println.
    */
   public static void log() {
      Console.cr();
   }

   /**
    * error like on System.err.println.
    */
   public static void error() {
      Console.ecr();
   }

   /**
    * Prints a carriage return.
    */
   public static void cr() {
      System.out.println();
   }

   /**
    * Prints an error carriage return.
    */
   public static void ecr() {
      System.err.println();
   }

   /**
    * Shows prompt message for "keyboard" submit.
    * There is a white-space after {@code prompt}.
    * @param prompt String that will
    * be used for input request.
    */
   private static void printPrompt(final String prompt) {

      System.out.print(prompt + " ");
      System.out.flush();
   }

   /**
    * Shows prompt message for "keyboard" submit.
    * There is a white-space after {@code prompt}.
    * @param prompt String that will
    * be used for input request.
    */
   private static void eprintPrompt(final String prompt) {

      System.err.print(prompt + " ");
      System.err.flush();
   }

   /**
    * Prints {@code object} on System.out.
    * It will just print the object. It will not manage any <b>carriage return</b>.
    * No: \r, \n, \r\n will be managed in the {@code object} content. In another words,
    * it has the same behavior of {@code System.out.print(...)}.
    * @param object Object that will
    * just be printed.
    */
   public static void print(final Object object) {
      System.out.print(object);
   }

   /**
    * Prints {@code object} on System.err.
    * It will just print the object. It will not manage any <b>carriage return</b>.
    * No: \r, \n, \r\n will be managed in the {@code object} content. In another words,
    * it has the same behavior of {@code System.err.print(...)}.
    * @param object Object that will
    * just be printed.
    */
   public static void eprint(final Object object) {
      System.err.print(object);
   }

   /**
    * Prints {@code object} on System.out and prints a <b>carriage return</b>.
    * @param object Object that will
    * be printed and appended by <b>carriage return</b>.
    */
   public static void println(final Object object) {
      if (ObjUtils.isNotNull(object)) {
         System.out.println(object);
      } else {
         System.out.println("null");
      }
   }

   /**
    * Prints {@code object} on System.err and prints a <b>carriage return</b>.
    * @param object Object that will
    * be printed and appended by <b>carriage return</b>.
    */
   public static void eprintln(final Object object) {
      if (ObjUtils.isNotNull(object)) {
         System.err.println(object);
      } else {
         System.err.println("null");
      }
   }

   /**
    * Prints {@code object} on System.out and prints a <b>carriage return</b>.
    * @param object Object that will
    * be printed and appended by <b>carriage return</b>.
    */
   public static void log(final Object object) {
      if (ObjUtils.isNotNull(object)) {
         System.out.println(object);
      } else {
         System.out.println("null");
      }
   }

   /**
    * Prints {@code object} on System.err and prints a <b>carriage return</b>.
    * @param object Object that will
    * be printed and appended by <b>carriage return</b>.
    */
   public static void error(final Object object) {
      if (ObjUtils.isNotNull(object)) {
         System.err.println(object);
      } else {
         System.err.println("null");
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.print(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void print(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.print(obj);
         }
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.eprint(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void eprint(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.eprint(obj);
         }
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.println(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void println(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.println(obj);
         }
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.eprintln(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void eprintln(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.eprintln(obj);
         }
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.log(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void log(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.log(obj);
         }
      }
   }

   /**
    * Prints all elements in a List using method {@code Console.error(Object object)}.
    * @param list List that will
    * be printed.
    */
   public static void error(final List list) {
      if (ColUtils.isNotNull(list)) {
         for (final Object obj : list) {
            Console.error(obj);
         }
      }
   }

   /**
    * Prints all elements in a array using method {@code Console.println(Object object)}.
    * @param objs Object[] that will
    * be printed.
    */
   public static void println(final Object[] objs) {
      if (ColUtils.isNotNull(objs)) {
         for (final Object obj : objs) {
            Console.println(obj);
         }
      }
   }

   /**
    * Prints all elements in a array using method {@code Console.eprintln(Object object)}.
    * @param objs Object[] that will
    * be printed.
    */
   public static void eprintln(final Object[] objs) {
      if (ColUtils.isNotNull(objs)) {
         for (final Object obj : objs) {
            Console.eprintln(obj);
         }
      }
   }

   /**
    * Prints all elements in a array using method {@code Console.log(Object object)}.
    * @param objs Object[] that will
    * be printed.
    */
   public static void log(final Object[] objs) {
      if (ColUtils.isNotNull(objs)) {
         for (final Object obj : objs) {
            Console.log(obj);
         }
      }
   }

   /**
    * Prints all elements in a array using method {@code Console.error(Object object)}.
    * @param objs Object[] that will
    * be printed.
    */
   public static void error(final Object[] objs) {
      if (ColUtils.isNotNull(objs)) {
         for (final Object obj : objs) {
            Console.error(obj);
         }
      }
   }

   /**
    * Function that reads a entire String from {@code System.in} . {@code System.in}
    * will be read, byte to byte, from the current reading mark until
    * find a '\n' character, and decoded once with the platform charset.
    *
    * The '\n' character that will stop the reading won't be added to
    * returning value.
    * @return String String read from {@code System.in}, or null when
    * {@code System.in} is at its end with nothing left to read.
    */
   public static String readString() {

      int ch = 0;
      ByteArrayOutputStream r = new ByteArrayOutputStream();
      boolean done = false;

      while (!done) {
         try {

            ch = System.in.read();

            if ((ch < 0) || ((char) ch == '\n')) {


               done = true;

            } else {

               r.write(ch);
            }

         } catch (final IOException e) {
            done = true;
         }
      }

      // fim da entrada sem nada lido: null, para quem chama não esperar para sempre
      return (ch < 0 && r.size() == 0) ? null : r.toString();
   }

   /**
    * Function that reads a entire String from {@code System.in}, after
    * the {@code prompt} printing. {@code System.in}
    * will be read, character to character, from the point just after
    * the {@code prompt} until
    * find a '\n' character.
    *
    * The '\n' character that will stop the reading won't be added to
    * returning value.
    *
    * @param prompt String that will
    * be used for input request.
    * @return String String read from {@code System.in}.
    */
   public static String readString(final String prompt) {

      Console.printPrompt(prompt);
      return Console.readString();
   }

   /**
    * Function that reads a entire String from {@code System.in}, after
    * the {@code prompt} printing. {@code System.in}
    * will be read, character to character, from the point just after
    * the {@code prompt} until
    * find a '\n' character.
    *
    * The '\n' character that will stop the reading won't be added to
    * returning value.
    *
    * @param prompt String that will
    * be used for input request.
    * @return String String read from {@code System.in}.
    */
   public static String ereadString(final String prompt) {

      Console.eprintPrompt(prompt);
      return Console.readString();
   }

   /**
    * Function that reads a entire word (a String without white-space)
    * from {@code System.in}. {@code System.in}
    * will be read, character to character, from the current reading mark until
    * find a white-space. A white-space can be a white-space, tab ('\t'), or
    * '\n' character.
    *
    * The white-space character that will stop the reading
    * won't be added to
    * returning value.
    * @return String String read from {@code System.in}.
    */
   public static String readWord() {

      int ch;
      ByteArrayOutputStream r = new ByteArrayOutputStream();
      boolean done = false;

      while (!done) {
         try {

            ch = System.in.read();

            if ((ch < 0) || Character.isSpace((char) ch)) {

               done = true;

            } else {

               r.write(ch);
            }

         } catch (final IOException e) {
            done = true;
         }
      }

      return r.toString();
   }

   /**
    * Function that parses {@code System.in} to an integer. It uses
    * {@code readString()}.
    *
    * The first thing that will be done is printing the {@code prompt}
    * for user submit. After the submit, {@code readString()}
    * will be called, and after that, {@code Integer.valueOf(...)}
    * will be started. If {@code NumberFormatException} is thrown, a
    * error message will be printed and the process will be restarted.
    *
    * In another words, the process user will be not finished
    * if there is a wrong input. At the end of {@code System.in} a
    * NullPointerException is thrown, as no number can come any more.
    *
    * @param prompt String that will
    * be used for input request.
    * @return int Integer value which the submit value of user.
    */
   public static int readInt(final String prompt) {

      while (true) {

         Console.printPrompt(prompt);

         try {

            return Integer.valueOf(Objects.requireNonNull(Console.readString(), "Fim da entrada").trim()).intValue();

         } catch (final NumberFormatException e) {

            // THIS WILL BE SHOWED IN THE DEFAULT ERROR OUTPUT
            System.err.println("Not an integer. Please try again!");
         }
      }
   }

   /**
    * Function that parses {@code System.in} to a double. It uses
    * {@code readString()}.
    *
    * The first thing that will be done is printing
    * the {@code prompt} for user submit. After the submit,
    * {@code readString()}
    * will be called, and after that,
    * {@code Double.valueOf(...)}
    * will be started. If {@code NumberFormatException} is thrown, a
    * error message will be printed and the process will be restarted.
    *
    * In another words, the process user will be not finished
    * if there is a wrong input. At the end of {@code System.in} a
    * NullPointerException is thrown, as no number can come any more.
    *
    * @param prompt String that will
    * be used for input request.
    * @return double Double value which the submit value of user.
    */
   public static double readDouble(final String prompt) {

      while (true) {

         Console.printPrompt(prompt);

         try {

            return Double.valueOf(Objects.requireNonNull(Console.readString(), "Fim da entrada").trim()).doubleValue();

         } catch (final NumberFormatException e) {

            // THIS WILL BE SHOWED IN THE DEFAULT ERROR OUTPUT
            System.err.println("Not a floating point number."
                  + " Please try again!");
         }
      }
   }

}
