package javax.commons.core.tool;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.commons.core.util.StrUtils;

public class NetInfo implements Serializable {
	
	private InetAddress localhost = null;
    private String hostAddress = "127.0.0.1";
  
    public NetInfo() { 
    	 try	{
    		 // The scan must run first because the resolve below uses the hostAddress it leaves.
    		 this.loadHostAddress();
    		 this.localhost = InetAddress.getByName(this.hostAddress);
    	} catch (UnknownHostException e) { }
    }
    
    public NetInfo(String hostAddress) { 
    	try {
    		 this.hostAddress = hostAddress; 
    		 this.localhost = InetAddress.getByName(this.hostAddress);
    	} catch (UnknownHostException e) {  }
    }
    
    public NetInfo(InetAddress localhost) { 
    	this.localhost = localhost;
    	this.hostAddress = localhost.getHostAddress();
    }
 
    /**
     * Picks the first address whose text has no ':', which skips IPv6, and that StrUtils.isEquals
     * does not match against the two loopback strings; interface order decides the winner, and any
     * exception keeps 127.0.0.1.
     */
    private final void loadHostAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
	            NetworkInterface networkInterface = interfaces.nextElement();
	            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
	            while (addresses.hasMoreElements()) {
	                InetAddress addr = addresses.nextElement();
	                final String host = addr.getHostAddress();
	                if(!host.contains(":") && !StrUtils.isEquals(host, "127.0.0.1", "127.0.1.1")){
	                	this.hostAddress = host;
	                	return;
	                }
	            }
	        }
		} catch (Exception e) {	}
    }
    
    public final String getHostAddress(){
    	return this.hostAddress;
    }
    
    // Um nome que não resolve deixa localhost nulo: devolve o próprio nome dado
    public final String getHostName(){
    	return this.localhost == null ? this.hostAddress : this.localhost.getHostName();
    }
    
    public final String getCanonicalHostName(){
    	return this.localhost == null ? this.hostAddress : this.localhost.getCanonicalHostName();
    }
    
	/**
	 * Writes each byte as two upper-case hex digits joined by '-', so bytes 0x0A and 0xFF give
	 * "0A-FF"; a missing interface, a null hardware address or any exception gives the fixed
	 * fallback.
	 */
	public final String getMacAddress(){
    	try {
    		NetworkInterface ni  = NetworkInterface.getByInetAddress(this.localhost);
    		if(ni != null){
    			byte[] mac = ni.getHardwareAddress();
    			StringBuilder sb = new StringBuilder();
    	        for (int i = 0; i < mac.length; i++) {
    	            sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
    	        }
    	        return sb.toString();
    		}else{
    			return "00-00-00-00-00-00";
    		}
    	}catch (Exception e) { }
    	return "00-00-00-00-00-00";
    }
    
    /**
     * Loopback-style names, compared ignoring case, are swapped for this instance's host address,
     * so "LOCALHOST" becomes it; other values come back unchanged.
     */
    public final String getRealIP(String address){
    	if(StrUtils.isNull(address)){
    		return null;
    	}
    	if(StrUtils.isEqualsIgnoreCase(address, "localhost", "debug", "127.0.0.1", "127.0.1.1")){
    		address = this.getHostAddress();
    	}
    	return address;
    }

}
