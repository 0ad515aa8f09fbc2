/*
 * Wraps one Apache Commons Net FTPClient for a single server and account, giving connect, listing,
 * existence checks, deletion, directory creation, upload and download. connect must succeed before
 * the other calls, which all work on the same client and its current session; disconnect ends that
 * session. Most methods catch exceptions and report failure as false or null, while makeDir lets
 * IOException through. Listings come from the server's working directory or from a given
 * subdirectory.
 */
package javax.commons.core.tool;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.commons.core.util.IOUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClientTool {
	
	private String address;
	private String user;
	private String password;
	private int port;
	
	/**
	 * Created once and reused by every call, so all calls on one instance share one control
	 * connection.
	 */
	private FTPClient ftpClient;
	
	public FtpClientTool(String address, String user, String password) {
		this(address, FTP.DEFAULT_PORT, user, password);
	}
	
	public FtpClientTool(String address, int port, String user, String password) {
		this.address = address;
		this.user = user;
		this.password = password;
		if(ObjUtils.isNotNull(Integer.valueOf(port))){
			this.port = port;
		}else{
			this.port = FTP.DEFAULT_PORT;
		}
		
		this.ftpClient = new FTPClient();
	}
	
	/**
	 * The reply code is checked before login because a completed TCP connect does not mean the
	 * server accepted the session. True means the greeting was positive and login was accepted. Any
	 * exception gives false.
	 */
	public final boolean connect(){
		try {
			
			ftpClient.connect(this.address, this.port);
			
			final int reply = ftpClient.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {				
				return false;
			}
			
			if (!ftpClient.login(this.user, this.password)) return false;
			
			return true;
		} catch (Exception e) { return false; }
	}
	
	/**
	 * Sends NOOP before closing; an IOException from either step is ignored, and if noop throws,
	 * disconnect is not reached.
	 */
	public void disconnect(){
		try {
			
			ftpClient.noop();
			ftpClient.disconnect();		
		} catch (IOException e) { 
		}
	}
	
	/**
	 * Gives null when the listing throws; a subDirName that StrUtils.isNotNull rejects lists the
	 * working directory.
	 */
	private final FTPFile[] getFiles(final String subDirName){
		FTPFile[] ftpFiles = null;
		try {			
			if(StrUtils.isNotNull(subDirName)){
				ftpFiles = ftpClient.listFiles(subDirName);
			} else{
				ftpFiles = ftpClient.listFiles();
			}
		} catch (Exception e) { }
		return ftpFiles;
	}
	
	public final List<String> listFiles(){
		return this.listFiles(null);
	}
	
	/**
	 * Only names are copied; an empty listing gives null, not an empty list, and a failed one also
	 * ends as null because reading length on the null array throws inside the try.
	 */
	public final List<String> listFiles(final String subDirName){
		try {
			final FTPFile[] ftpFiles = this.getFiles(subDirName);
			if(ftpFiles.length > 0){
				List<String> files = new ArrayList<String>();
				for (FTPFile ftpFile : ftpFiles) {
					files.add(ftpFile.getName()); 
				}
				return files;
			}
		} catch (Exception e) { }
		return null;
	}
	
	public final boolean existsFile(final String fileName){
		return this.existsFile(null, fileName);
	}
	
	/**
	 * The name must match an entry exactly, case included; a failed or empty listing gives false.
	 */
	public final boolean existsFile(final String subDirName, String fileName){
		final FTPFile[] files = this.getFiles(subDirName);
		if(files != null && files.length > 0){								
			for (FTPFile ftpFile : files) {
				if(ftpFile.getName().equals(fileName)){					
					return true;					
				}
			}			
		}
		return false;
	}
	
	/**
	 * The server resolves the path against its working directory; both a refusal and an exception
	 * give false.
	 */
	public final boolean deleteFile(final String fileName){
		try {
			return ftpClient.deleteFile(fileName);
		} catch (Exception e) { return false; }
	}
	
	private final FTPFile[] getDirs(final String subDirName){
		FTPFile[] ftpFiles = null;
		try {			
			if(StrUtils.isNotNull(subDirName)){
				ftpFiles = ftpClient.listDirectories(subDirName);
			} else{
				ftpFiles = ftpClient.listDirectories();
			}
		} catch (Exception e) { }
		return ftpFiles;
	}
	
	public final List<String> listDirs(){
		return this.listDirs(null);
	}
	
	/**
	 * Same rules as listFiles, applied to directory entries: names only, and null for an empty or
	 * failed listing.
	 */
	public final List<String> listDirs(final String subDirName){
		try {
			final FTPFile[] ftpFiles = this.getDirs(subDirName);
			if(ftpFiles.length > 0){
				List<String> files = new ArrayList<String>();
				for (FTPFile ftpFile : ftpFiles) {
					files.add(ftpFile.getName()); 
				}
				return files;
			}
		} catch (Exception e) { }
		return null;
	}
	
	public final boolean existsDir(final String dirName){
		return this.existsDir(null, dirName);
	}
	
	public final boolean existsDir(final String subDirName, final String dirName){
		final FTPFile[] files = this.getDirs(subDirName);
		if(files != null && files.length > 0){								
			for (FTPFile ftpFile : files) {
				if(ftpFile.getName().equals(dirName)){					
					return true;					
				}
			}			
		}
		return false;
	}
	
	public final boolean deleteDir(final String dirName){
		try {
			return ftpClient.removeDirectory(dirName);
		} catch (Exception e) { return false; }
	}
	
	/**
	 * The reply code mkd returns is not checked; only an IOException reaches the caller.
	 */
	public final void makeDir(final String dirName) throws IOException{
		ftpClient.mkd(dirName);
	}
	
	public final boolean upload(final String fileName){
		return this.upload(fileName, null, null);
	}
	
	public final boolean upload(final String fileName, final Integer fileType){
		return this.upload(fileName, null, fileType);
	}
	
	/**
	 * A null fileType selects binary mode, which avoids line-ending translation. A null target
	 * name falls back to the file name part of the local path. The result is the one storeFile
	 * gives, so a transfer the server refuses gives false.
	 */
	public final boolean upload(final String fileName, String newFileName, final Integer fileType){
		boolean sucess = false;
		InputStream stream = null;   
		try {
		   // The local file is opened first, so a missing or unreadable file lands in the
		   // IOException catch and gives false before any transfer starts.
		   stream = new FileInputStream(fileName);
		   if(StrUtils.isNull(newFileName)){
			 newFileName = IOUtils.getFileName(fileName);
		   }
		   if(fileType != null){
				ftpClient.setFileType(fileType);
			}else{
				ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			}
		   sucess = ftpClient.storeFile(newFileName, stream);
		} catch (IOException e) {
		} finally {
			// Closes the local stream whether or not the transfer worked; a failure to close does
			// not change the result.
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
			}
		}
		return sucess;
	}
		
	public final boolean download(final String fileName){
		// Saves under the path from SystemInfo.getApplicationPath joined with the remote name, so
		// "report.pdf" is written to that path plus "/report.pdf".
		return this.download(fileName, new SystemInfo().getApplicationPath() + "/"+ fileName);
	}
	
	public final boolean download(final String fileName, final String newFileName){
		boolean sucess = false;
		OutputStream stream = null;
		try {
			// Opening the FileOutputStream creates or empties the local file before the transfer,
			// so the file exists even when retrieveFile gives false.
			stream = new FileOutputStream(newFileName);
			sucess = ftpClient.retrieveFile(fileName, stream);
		} catch (Exception e) {
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (Exception e) {
			}
		}
		return sucess;
	}
	
	/**
	 * Sample run: connects with fixed settings, prints the directory names under one remote path
	 * through Console.log, then disconnects; the result of connect is not checked.
	 */
	public static void main(String[] args) {
		
		final String ftp = "ftp.example";
		final String ftpUsr = "ftpuser";
		final String ftpPwd = "<password>";
		
		final FtpClientTool ftpClient = new FtpClientTool(ftp, ftpUsr, ftpPwd);
		ftpClient.connect();
		Console.log(ftpClient.listDirs("/web/admin/download/java/updates/v7.0/"));
		ftpClient.disconnect();
	}

}
