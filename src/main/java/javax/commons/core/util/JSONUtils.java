package javax.commons.core.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.commons.core.object.JSONExtObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe para conversão de JSON.
 */
public class JSONUtils {
	
		
	/**
	 * Constrcutor privado da classe.
	 */
	private JSONUtils() {
		//funcionalidades estáticas
	}	
	
	/**
	 * Método para obter o objeto JSON do tipo JSONObject de Object
	 * @param obj
	 * @return
	 * @throws JSONException
	 */
	public static final JSONExtObject toJSONExtObject(Object obj) throws JSONException {		
		// Defaults to upper-case keys.
		return toJSONExtObject(obj, true);		
	}		
	
	/**
	 * A new builder is made on every call. Serialization and parsing share these adapters, so
	 * written and read formats match.
	 */
	private static final GsonBuilder getGBuilder(boolean keyUpperCase) {
		//tratamentos especiais de conversão (GSON)
		JsonSerializer<short[]> sAShort = new JsonSerializer<short[]>() {
			@Override
			public JsonElement serialize(short[] src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatArray(src));
			}
		};

		
		JsonSerializer<byte[]> sAByte = new JsonSerializer<byte[]>() {
			@Override
			public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatArray(src));
			}
		};
		
		JsonSerializer<java.util.Date> sDate = new JsonSerializer<java.util.Date>() {
			@Override
			public JsonElement serialize(java.util.Date src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatDateTime(src, JSONExtObject.DateType.DATE_TIME));
			}
		};
		
		JsonSerializer<java.sql.Date> sSqlDate = new JsonSerializer<java.sql.Date>() {
			@Override
			public JsonElement serialize(java.sql.Date src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatDateTime(src, JSONExtObject.DateType.DATE));
			}
		};		
		
		JsonSerializer<Time> sSqlTime = new JsonSerializer<Time>() {
			@Override
			public JsonElement serialize(Time src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatDateTime(src, JSONExtObject.DateType.TIME));
			}
		};

		JsonSerializer<Timestamp> sSqlTimestamp = new JsonSerializer<Timestamp>() {
			@Override
			public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
				return src == null ? null : new JsonPrimitive(JSONExtObject.formatDateTime(src, JSONExtObject.DateType.DATE_TIME));
			}
		};
	
		
		JsonDeserializer<byte[]> dAByte = new JsonDeserializer<byte[]>() {
			public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				// Expects the array as a single string with elements separated by ';'.
				return json == null ? null : ObjUtils.strArrayToBytes(json.getAsString(), ";");
			}
		};
		
		JsonDeserializer<short[]> dAShort = new JsonDeserializer<short[]>() {
			public short[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				// Same ';'-separated format as byte[], read with strArrayToBytes64.
				return json == null ? null : ObjUtils.strArrayToBytes64(json.getAsString(), ";");
			}
		};
		
		
		JsonDeserializer<Date> dDate = new JsonDeserializer<Date>() {
			public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				return json == null ? null : JSONExtObject.parseDateTime(json.getAsString(), JSONExtObject.DateType.DATE_TIME);
			}
		};
		
		JsonDeserializer<java.sql.Date> dSqlDate = new JsonDeserializer<java.sql.Date>() {
			public java.sql.Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				return json == null ? null : DateUtils.parseSqlDate(JSONExtObject.parseDateTime(json.getAsString(), JSONExtObject.DateType.DATE));
			}
		};
		
		JsonDeserializer<Time> dSqlTime = new JsonDeserializer<Time>() {
			public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				return json == null ? null : DateUtils.parseSqlTime(JSONExtObject.parseDateTime(json.getAsString(), JSONExtObject.DateType.TIME));
			}
		};
		
		JsonDeserializer<Timestamp> dSqlTimestamp = new JsonDeserializer<Timestamp>() {
			public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
				return json == null ? null : DateUtils.parseSqlTimestamp(JSONExtObject.parseDateTime(json.getAsString(), JSONExtObject.DateType.DATE_TIME));
			}
		};
				
		GsonBuilder gBuilder = new GsonBuilder();
		
		gBuilder.registerTypeAdapter(short[].class, sAShort);
		gBuilder.registerTypeAdapter(byte[].class, sAByte);
		// registerTypeAdapter matches exact types only, so each java.sql subclass needs its own
		// entry. java.util.Date and Timestamp use DATE_TIME, java.sql.Date uses DATE, and Time
		// uses TIME.
		gBuilder.registerTypeAdapter(java.util.Date.class, sDate);
		gBuilder.registerTypeAdapter(java.sql.Date.class, sSqlDate);
		gBuilder.registerTypeAdapter(Time.class, sSqlTime);
		gBuilder.registerTypeAdapter(Timestamp.class, sSqlTimestamp);
		
		gBuilder.registerTypeAdapter(short[].class, dAShort);
		gBuilder.registerTypeAdapter(byte[].class, dAByte);
		gBuilder.registerTypeAdapter(java.util.Date.class, dDate);
		gBuilder.registerTypeAdapter(java.sql.Date.class, dSqlDate);
		gBuilder.registerTypeAdapter(java.sql.Time.class, dSqlTime);
		gBuilder.registerTypeAdapter(java.sql.Timestamp.class, dSqlTimestamp);
				
		//não faz o export para os atributos inciados por sublinhado _ 
		gBuilder.setExclusionStrategies(new ExclusionStrategy() {
			@Override
			public boolean shouldSkipField(FieldAttributes attributes) {
				// Fields whose names start with "_" are skipped in both serialization and
				// deserialization.
				if (attributes.getName().startsWith("_")) {
					return true;
				} else {
					return false;
				}
			}
			
			@Override
			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		});
		
		if (keyUpperCase) {
			gBuilder.setFieldNamingStrategy(new FieldNamingStrategy() {
				public String translateName(Field field) {
					// For example, field "userName" becomes key "USERNAME". Reading back must use
					// the same flag for keys to match.
					return field.getName().toUpperCase();
				}
			});
		}
		
		return gBuilder;
		
	}		
	
	/**
	 * Método para obter o objeto JSON do tipo JSONObject de Object.
	 * 
	 * @param obj Objeto convertido em JSON.
	 * @param keyUpperCase : <br />
	 *            <b>true</b> - KEYS serão salvas em <b>caixa alta</b> <br />
	 *            <b>false</b> - KEYS serão salvas com o nome original do atributo
	 * @return
	 * @throws JSONException
	 */
	public static final JSONExtObject toJSONExtObject(Object obj,boolean keyUpperCase) throws JSONException {
		
		Gson gson = getGBuilder(keyUpperCase).create();								
		return new JSONExtObject(gson.toJson(obj).toString(), !keyUpperCase);					
		
	}
	
	/**
	 * Método para obter o objeto JSON do tipo JSONObject de String.
	 * 
	 * @param value
	 * @param keyUpperCase
	 * @return
	 * @throws JSONException
	 */
	public static final JSONExtObject toJSONExtObject(String value,boolean keyUpperCase) throws JSONException {
		
		return new JSONExtObject(value, !keyUpperCase);
		
	}
			
	/**
	 * Obtem uma instancia de uma classe a partir de uma string JSON.
	 * 
	 * @param json String contendo JSON
	 * @param klass Classe para construir o objeto
	 * @return Objeto <code>T</code>
	 * @throws JSONException
	 */
	public static final <T> T toObject(JSONExtObject json, Class<T> klass) throws JSONException {		
		// Defaults to upper-case keys, matching toJSONExtObject(Object).
		return toObject(json,klass,true);		
	}
	
	/**
	 * Obtem uma instancia de uma classe a partir de uma string JSON.
	 * 
	 * @param json String contendo JSON
	 * @param klass Classe para construir o objeto
	 * @param keyUpperCase : <br />
	 *            <b>true</b> - Trabalhar KEYS com <b>caixa alta</b> <br />
	 *            <b>false</b> - Trabalhar KEYS com o nome original do atributo
	 * @return Objeto <code>T</code>
	 * @throws JSONException
	 */
	public static final <T> T toObject(JSONExtObject json, Class<T> klass, boolean keyUpperCase) throws JSONException {
		
		Gson gson = getGBuilder(keyUpperCase).create();		
		return gson.fromJson(json.toString(), klass);		
		
	}		
	
	public static final Object getValue(JSONExtObject json, String key, Class classType) throws JSONException{
		if (json.has(key) && !json.isNull(key)) {
			// Branch order matters. isAssignableFrom is true for any supertype, so asking for
			// Object.class takes this String branch.
			if (classType.isAssignableFrom(String.class)) {
				return json.getString(key);						
			} if (classType.isAssignableFrom(JSONExtObject.class)) {
				return json.getJSONExtObject(key);
			} else 
			if (classType.isAssignableFrom(JSONObject.class)) {
				return json.getJSONObject(key);
			} else
			if (classType.isAssignableFrom(List.class)) {
				// Tries a list of JSONExtObject first and falls back to a plain list on any
				// exception.
				try {
					return json.getJSONExtObjectList(key);
				} catch (Exception e) {
					return json.getList(key);
				}				
			} else
			if (classType.isAssignableFrom(long.class) || classType.isAssignableFrom(Long.class)) {								
				return json.getLong(key);
			} else			
			if (classType.isAssignableFrom(double.class) || classType.isAssignableFrom(Double.class)) {								
				return json.getDouble(key);
			} else 
			if (classType.isAssignableFrom(int.class) || classType.isAssignableFrom(Integer.class)) {
				return json.getInt(key);
			} else
			if (classType.isAssignableFrom(byte[].class) || classType == Byte[].class) {
				return json.getBytes(key);
			} else 
			if (classType.isAssignableFrom(short[].class) || classType == Short[].class) {
				return json.getBytes64(key);
			} else
			if (classType == JSONExtObject[].class) {
				return json.getJSONExtObjectArray(key);								
			} else						
			if (classType.isAssignableFrom(Object[].class)) {								
				return json.getArray(key);
			} else
			if (classType.isAssignableFrom(Date.class)){
				return json.getDateTime(key);
			} else
			if (classType.isAssignableFrom(java.sql.Date.class)){
				return json.getSqlDate(key);
			} else
			if (classType.isAssignableFrom(Time.class)){
				return json.getSqlTime(key);
			} else
			if (classType.isAssignableFrom(Timestamp.class)){
				return json.getSqlTimestamp(key);
			} else {
				return json.get(key);									
			}
		} else {
			// Null both for a missing key and for an explicit JSON null.
			return null;
		}
	}
	
	/**
	 * Converte uma JSONArray para uma lista de JSONExtObject
	 * @param value String contendo uma JSONArray
	 * @return lista de JSONExtObject
	 * @throws JSONException
	 */
	public static List<JSONExtObject> toJSONExtObjectList(String value) throws JSONException {		
		return JSONUtils.toJSONExtObjectList(new JSONArray(value));
	}
	
	/**
	 * Converte uma JSONArray para uma lista de JSONExtObject
	 * @param array JSONArray
	 * @return lista de JSONExtObject
	 * @throws JSONException
	 */
	public static List<JSONExtObject> toJSONExtObjectList(JSONArray array) throws JSONException {
		
		List<JSONExtObject> list=new ArrayList<JSONExtObject>();
				
		for (int i=0; i<array.length(); i++) {				
			// Each element is re-parsed from its string form.
			list.add(new JSONExtObject(array.get(i).toString()));
		}		
		
		return list;
	}
	
	/**
	 * Converte uma Lista para uma lista de JSONExtObject
	 * @param objs Lista de objetos
	 * @return lista de JSONExtObject
	 * @throws JSONException
	 */
	public static List<JSONExtObject> toJSONExtObjectList(List objs) throws JSONException {
		return toJSONExtObjectList(objs, true);
	}
	
	/**
	 * Converte uma Lista para uma lista de JSONExtObject
	 * @param objs Lista de objetos
	 * @param keyUpperCase {@link JSONUtils#toJSONExtObject(Object,boolean)}
	 * @return lista de JSONExtObject
	 * @throws JSONException
	 */
	public static List<JSONExtObject> toJSONExtObjectList(List objs, boolean keyUpperCase) throws JSONException {
		
		List<JSONExtObject> result=null;
		// Returns null when ColUtils.isNotNull rejects the list. Every element is converted with
		// the same keyUpperCase.
		if (ColUtils.isNotNull(objs)){
			result=new ArrayList<JSONExtObject>();
			JSONExtObject json;
			for (Object obj : objs){
				json=JSONUtils.toJSONExtObject(obj, keyUpperCase);				
				result.add(json);
			}
			return result;
		} else {
			return result;
		}		
	}

}
