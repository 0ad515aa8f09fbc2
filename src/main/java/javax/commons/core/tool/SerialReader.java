package javax.commons.core.tool;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.commons.core.util.StrUtils;


public class SerialReader implements SerialPortEventListener, Serializable {


	private static final int serialBufferSize = 20;
	
	private String readedValue;
	private InputStream inputStream;
	
	private String port;
	private int baudRate;
	private int dataBits;
	private int stopBits;
	private int parity;

	/**
	 * The port and line settings must be set before this call. The stored value is reset before
	 * opening, and the open waits up to 2000 ms for the port. If the port is missing or cannot be
	 * opened or configured, the stored value becomes null.
	 */
	public void execute() {

		this.setReadedValue(StrUtils.pad(SerialReader.serialBufferSize, '0'));

		CommPortIdentifier portId = this.getPortIdentifier(this.port);
		if (portId != null) {
			try {
				SerialPort serialPort = (SerialPort) portId.open(this.getClass().getName(), 2000);
				this.inputStream = serialPort.getInputStream();
				// Events arrive on the serial library's thread, which is why the value accessors
				// are synchronized.
				serialPort.addEventListener(this);
				serialPort.notifyOnDataAvailable(true);
				serialPort.setSerialPortParams(this.baudRate, this.dataBits, this.stopBits, this.parity);
			} catch (PortInUseException e) {
				this.setReadedValue(null);
				e.printStackTrace();
			} catch (IOException e) {
				this.setReadedValue(null);
				e.printStackTrace();
			} catch (UnsupportedCommOperationException e) {
				this.setReadedValue(null);
				e.printStackTrace();
			} catch (TooManyListenersException e) {
				this.setReadedValue(null);
				e.printStackTrace();
			}
		} else {
			this.setReadedValue(null);
			System.err.println("Porta Serial não disponível.");
		}
	}
 
	/**
	 * Only serial ports are considered, and the name must match exactly.
	 */
	private CommPortIdentifier getPortIdentifier(String portName) {
		Enumeration<?> portList = CommPortIdentifier.getPortIdentifiers();
		while (portList.hasMoreElements()) {
			CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
				if (portId.getName().equals(portName)) {
					return portId;
				}
			}
		}

		return null;
	}
	
	public void serialEvent(SerialPortEvent event) {
		switch (event.getEventType()) {
		case SerialPortEvent.DATA_AVAILABLE:			
			byte[] readBuffer = new byte[SerialReader.serialBufferSize];
	
			try {
				int readCount = 0;
				while (inputStream.available() > 0) {					
					// Each read refills the buffer from index 0, so bytes from a later read
					// overwrite those of an earlier one; readCount keeps the size of the last read.
					readCount = inputStream.read(readBuffer);					
				}
				String result = "";
				// The result is always 20 characters long. Positive bytes are kept as characters,
				// and zero or negative bytes, or positions past the last read, become '0'. For
				// example, a last read of "12.5" gives "12.50000000000000000".
				for(int i=0; i<SerialReader.serialBufferSize;i++){
					if(i<readCount && readBuffer[i]>0){
						result += new String(new byte[] {readBuffer[i]});
					}else{
						result += "0";
					}
					
				}
				
				this.setReadedValue(result);
				
			} catch (IOException e) { }
			
			break;
		}
	}
	
	public synchronized String getReadedValue() {
		return this.readedValue;
	}
	
	private synchronized void setReadedValue(String readedValue) {
		this.readedValue = readedValue;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setVelocity(int velocity) {
		this.baudRate = velocity;
	}

	public void setDataBits(int dataBits) {
		this.dataBits = dataBits;
	}

	public void setStopBits(int stopBits) {
		this.stopBits = stopBits;
	}

	public void setParity(int parity) {
		this.parity = parity;
	}
	

}
