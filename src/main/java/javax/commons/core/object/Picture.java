package javax.commons.core.object;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

import javax.commons.core.util.ObjUtils;
import javax.imageio.ImageIO;

/**
 * Keeps the image as encoded bytes, so serialization only has to write the byte array.
 */
public class Picture implements Serializable
{


	/**
	 * Variável do tipo byte[] contendo algum tipo de imagem
	 */
	private byte[] byteImage = null;


	/** 
	 * Método construtor padrão
	 *
	 */
	public Picture()
	{

	}


	/**
	 * Construtor que recebe como parâmetro um BufferedImage
	 * 
	 * @param bufferedImage
	 */
	public Picture(BufferedImage bufferedImage)
	{
		if (ObjUtils.isNotNull(bufferedImage))
		{
			byteImage = toByteArray(bufferedImage);
		}
	}


	/**
	 * Construtor que recebe como parâmetro um array de bytes
	 * 
	 * @param imageBytes
	 */
	public Picture(byte[] imageBytes)
	{
		if (ObjUtils.isNotNull(imageBytes))
		{
			// Keeps the caller's array itself, so later changes to it show through this object.
			byteImage = imageBytes;
		}
	}


	/**
	 * Construtor que recebe como parâmetro um objeto Picture 
	 */
	public Picture(Picture picture)
	{
		// Both instances share the same array.
		byteImage = picture.byteImage;
	}


	/**
	 * Retorna um objeto BufferedImage carregado com o byteImage 
	 * contido na classe 
	 * 
	 * @return BufferedImage
	 */
	public BufferedImage getBufferedImage()
	{
		return fromByteArray(byteImage);        
	}   


	/**
	 * Retorna um BufferedImage a partir de um array de bytes
	 * 
	 * @param imageBytes
	 * @return Um BufferedImage a partir do byteImage
	 */
	private BufferedImage fromByteArray(byte[] imageBytes)
	{
		try
		{
			// Null or empty bytes give null without calling ImageIO. ImageIO.read also returns
			// null when no reader recognizes the format.
			if (imageBytes != null && imageBytes.length > 0)
			{
				return ImageIO.read(new ByteArrayInputStream(imageBytes));
			}
			else
			{
				return null;
			}
		}
		catch(IOException e)
		{
			throw new IllegalArgumentException(e.toString());
		}
	}


	/**
	 * Retorna um array de bytes a partir de um BufferedImage
	 * 
	 * @param bufferedImage
	 * @return Um array de bytes contendo o bufferedImage informado
	 */
	private byte[] toByteArray(BufferedImage bufferedImage)
	{
		byte[] bytes = null;

		if (bufferedImage != null)
		{ 
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try
			{
				// Always re-encoded as PNG, whatever the image's source format was.
				ImageIO.write(bufferedImage, "png", baos);
				bytes = baos.toByteArray();
				baos.flush();
				baos.close();
			}
			catch(IOException e)
			{
				throw new IllegalStateException(e.toString());
			}
		}
		return bytes;
	}
}
