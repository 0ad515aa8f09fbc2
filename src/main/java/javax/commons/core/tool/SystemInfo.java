package javax.commons.core.tool;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.commons.core.util.ColUtils;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.IOUtils;
import javax.commons.core.util.StrUtils;

/**
 * Utilitário para informações do sistema<br/>
 * <br/>
 */
public final class SystemInfo implements Serializable {

  /**
   * Diretório do usuário
   * @return informação
   */
  public final String getUserPath(){
    return System.getProperty("user.dir");
  } // getUserPath

  /**
   * Diretório HOME do usuário
   * @return informação
   */
  public final String getUserHomePath(){
    return System.getProperty("user.home");
  } // getUserHomePath

  /**
   * Nome do Sistema operacional
   * @return informação
   */
  public final String getOSName(){
    return System.getProperty("os.name");
  } // getOSName

  /**
   * Verifica se o sistema operacional é o Windows
   * @return verdadeiro é falso
   */
  public final boolean isOSWindows(){
    // Case-insensitive substring test, so "Windows 10" matches.
    if (getOSName().toUpperCase().contains("WIN")){
      return true;
    }else{
      return false;
    }
  } // isOSWindows

  /**
   * Nome do usuário do Sistema operacional
   * @return informação
   */
  public final String getUserOSName(){
    return System.getProperty("user.name");
  } // getUserOSName

  /**
   * Verifica a versão da máquina virtual
   * @return informação
   */
  public final String getJVMVersion(){
    return System.getProperty("java.specification.version");
  } // getJVMVersion

  /**
   * Pasta onde o programa está sendo chamado
   * @return informação
   */
  public final String getCalledPath(){
    try{
      // The canonical form of the empty path is the working directory; null if it cannot be
      // resolved.
      return new File("").getCanonicalPath();
    }catch (IOException e){
      e.printStackTrace();
    }
    return null;
  } // getCalledPath

  /**
   * Local da aplicação sem verificar se está empacotada em pastas Jar ou Ear<br/>
   * O caminho retornado fica em letras minúsculas.<br/>
   * @return informação
   */
  public final String getApplicationPath() {
    // Obtém o caminho absoluto do jar ou do Ear
    String url = getClass().getProtectionDomain().getCodeSource().getLocation().toString().toLowerCase().trim();
    url = StrUtils.adjusteValue(url);
    int iniPos = 0;
    // The location was lower-cased above, so the returned path loses its original letter case. For
    // example, "jar:file:/c:/app/lib.jar!/" skips past "file:/" (6 characters) and stops at "!",
    // leaving "c:/app/lib.jar" for IOUtils.getDirName. Without a drive letter ("file:/opt/app/") the
    // leading "/" is kept.
    if (url.contains("file:/")) {
      // Local da aplicação quando executada dentro da IDE
      iniPos = url.indexOf("file:/") + (url.startsWith(":", url.indexOf("file:/") + 7) ? 6 : 5);
    }else if(url.contains("vfs:/")) {
      // Local da aplicação quando em produção dentro de um Jboss
      iniPos = url.indexOf("vfs:/") + 5;
    }
    // Local da aplicação quando executada dentro de um container
    int finPos = url.indexOf("!");
    // Without "!" everything after the prefix is kept. Only "%20" is decoded afterwards; other
    // percent escapes stay as they are.
    if (finPos < 0) {
      // Local da aplicação quando executada fora de um container
      finPos = url.length();
    }
    // Retira o prefixo e o sufixo
    url = url.substring(iniPos, finPos);
    // Correção de diretório com espaço errado
    url = StrUtils.replace(url, "%20", " ");
    // Retorna o resultado final
    return IOUtils.getDirName(url);
  } // getApplicationPath

  // Teste direto do utilitário
  public static void main(String[] args){
    SystemInfo info = new SystemInfo();
    Console.println(info.getApplicationPath());
  } // main

  /**
   * Nome do arquivo onde a aplicação está empacotada
   * @return informação
   */
  public final String getJarName(){
    String url = getClass().getProtectionDomain().getCodeSource().getLocation().toString();
    int pos1 = url.indexOf("file:");
    // Skips the 5 characters of "file:". "file:/c:/app/lib.jar" leaves "/c:/app/lib.jar" for
    // IOUtils.getFileName. Unlike getApplicationPath, the letter case is kept.
    if (pos1 >= 0){
      pos1+=5;
    }
    int pos2 = url.indexOf("!");
    if(pos2 < 0){
      pos2 = url.length();
    }
    // Sem "file:" (como "vfs:/app.ear/lib/lib.jar/" de um Jboss) o endereço é lido desde o início
    url = url.substring(Math.max(pos1, 0), pos2);
    url = StrUtils.replace(url, "%20", " ");
    return IOUtils.getFileName(url);
  } // getJarName


  /**
   * Primeiro IP
   * @return informação
   */
  public final String getPrimaryIpAddress(){
    try{
      // Returns null when the local host cannot be resolved.
      return new NetInfo(InetAddress.getLocalHost()).getHostAddress();
    }catch (UnknownHostException e){
    }
    return null;
  } // getPrimaryIpAddress

  /**
   * Todos os IP's da máquina
   * @return informação
   */
  public final List<String> getAllIpAddress(){
    List<String> ips = null;
    Enumeration nis = null;
    try{
      nis = NetworkInterface.getNetworkInterfaces();
    }catch (SocketException e){
      return null;
    }
    while (nis.hasMoreElements()){
      NetworkInterface ni = (NetworkInterface)nis.nextElement();
      Enumeration ias = ni.getInetAddresses();
      while (ias.hasMoreElements()){
        // The list is created only when the first address is found. The method returns null, never
        // an empty list, when no interface has an address or the interfaces cannot be read.
        if (ColUtils.isNull(ips)){
          ips = new ArrayList<String>();
        }
        InetAddress ia = (InetAddress)ias.nextElement();
        ips.add(ia.getHostAddress());
      }
    }
    return ips;
  } // getAllIpAddress

  /**
   * Nome da máquina
   * @return informação
   */
  public final String getHostName(){
    try{
      return new NetInfo(InetAddress.getLocalHost()).getHostName();
    }catch (UnknownHostException e){
    }
    return null;
  } // getHostName

  /**
   * Verifica se o host informado é local
   * @param host host
   * @return informação
   */
  public final boolean isLocalhost(String host){
    if (StrUtils.isNotNull(host)){
      // Drops a port suffix, so "localhost:8080" is checked as "localhost". The name "debug" is
      // also treated as local.
      List<String> list = StrUtils.splitToList(host, ":");
      host = list.get(0);
      if (host.equalsIgnoreCase("localhost") || host.equalsIgnoreCase("debug") || host.equals("127.0.0.1") ||
         StrUtils.isEquals(host, getAllIpAddress()) || host.equalsIgnoreCase(getHostName())){
        return true;
      }
    }
    return false;
  } // isLocalhost

  /**
   * Cria um identificador para a sessão
   * @param object objeto utilizado
   * @return informação
   */
  public static final String createSessionId(Object object){
    // The object's toString, the value of getMacAddress, the current date and a SecureRandom long
    // are concatenated and passed to CryptTool.MD5.generator. The object must not be null.
    NetInfo netInfo = null;
    try{
      netInfo= new NetInfo(InetAddress.getLocalHost());
    }catch (UnknownHostException e){
      // Sem o nome da máquina, usa o endereço detectado nas interfaces
      netInfo = new NetInfo();
    }
    // Valor aleatório para que o identificador não seja previsível
    return CryptTool.MD5.generator(object.toString() + netInfo.getMacAddress() + DateUtils.getCurrentDate()
        + new SecureRandom().nextLong());
  } // createSessionId

} // SystemInfo
