/*
 * Looks up a postal code (CEP) through the ViaCEP JSON service and keeps the address found as
 * state on the instance. Call load first: it fills the address fields and sets a result code and
 * text, which wasSuccessful, isCepNotFound and hasException then read. Each load replaces the
 * result code and text of the one before, so an instance describes only its latest lookup.
 */
package javax.commons.core.webservice;

import java.net.URL;

import javax.commons.core.object.JSONExtObject;
import javax.commons.core.tool.WrapperCast;
import javax.commons.core.util.HttpConnBuilder;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;

public class WebServiceCep {

	/**
	 * The %s is filled with the digits-only CEP built in load.
	 */
	private static final String URL_STRING = "http://viacep.com.br/ws/%s/json/unicode/";
	
	/**
	 * -1 means not performed or failed, 0 means not found, 1 means found; starting at -1 makes a
	 * never-loaded instance report that no lookup was done.
	 */
	private int resulCode = -1;
	private String resultText = "busca n\u00e3o realizada.";
	/**
	 * Only setException assigns this; the catch in load does not store the exception it gets.
	 */
	private Exception exception;

	private String cep = null;
	private Integer codigoIbge = null;
	private String municipio = null;
	private String endereco = null;
	private String bairro = null;
	private String uf = null;
	
	public void load(String cep) {
		HttpConnBuilder httpConn = new HttpConnBuilder();

		try {
			// The stripped value is also what setCep keeps, e.g. "01310-100" becomes "01310100".
			cep = cep.replaceAll("\\D*", ""); // Remove tudo que não for número
			URL url = new URL(String.format(URL_STRING, cep));

			httpConn.get(url.toString());
			String result = httpConn.getResponseAsString();
			if (StrUtils.isNotNull(result)) {
				JSONExtObject json = new JSONExtObject(result);
				// ViaCEP responde {"erro": true} a um CEP inexistente (a chave fica "ERRO" no JSONExtObject)
				if (ObjUtils.isNotNull(json) && !json.has("ERRO")) {
					setCep(cep);
					// The ibge code arrives as text and is turned into an Integer by
					// WrapperCast.toInteger.
					setCodigoIbge(WrapperCast.toInteger(json.getString("ibge")));
					setMunicipio(json.getString("localidade"));
					setEndereco(json.getString("logradouro"));
					setBairro(json.getString("bairro"));
					setUf(json.getString("uf"));

					resulCode = 1; // sucesso na busca
					resultText = "busca realizada com sucesso.";
					return;
				}
			}
			// Fields are cleared on an empty or {"erro": true} response; the catch below leaves values
			// from an earlier load in place.
			setCep(null);
			setCodigoIbge(null);
			setMunicipio(null);
			setEndereco(null);
			setBairro(null);
			setUf(null);

			resulCode = 0; // não foi encontrados resultados da busca
			resultText = "busca n\u00e3o encontrou nenhum resultado.";

		} catch (Exception e) {
			// Address fields keep whatever an earlier load stored; only the code and text change.
			resulCode = -1; // erro na busca
			resultText = "busca n\u00e3o realizada.";
		}

	}

	public void setResultText(String resultText) {
		this.resultText = resultText;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public int getResulCode() {
		return resulCode;
	}

	public String getResultText() {
		return resultText;
	}

	public boolean wasSuccessful() {
		// Needs both a found result and no exception set through setException.
		if ((resulCode == 1) && (exception == null)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isCepNotFound() {
		// A failed request (-1) does not count as not found; only code 0 does.
		if (resulCode == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasException() {
		if (exception != null) {
			return true;
		} else {
			return false;
		}
	}

	public Exception getException() {
		return exception;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public Integer getCodigoIbge() {
		return codigoIbge;
	}

	public void setCodigoIbge(Integer codigoIbge) {
		this.codigoIbge = codigoIbge;
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

}
