package javax.commons.core.object;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.commons.core.collection.IndexedMap;
import javax.commons.core.tool.SortTool;
import javax.commons.core.tool.WrapperCast;
import javax.commons.core.util.BoolUtils;
import javax.commons.core.util.ColUtils;
import javax.commons.core.util.DateUtils;
import javax.commons.core.util.ObjUtils;
import javax.commons.core.util.StrUtils;

@SuppressWarnings({"serial", "unchecked"})
public class DynaBean implements Serializable {

	public class Field implements Serializable {

		private String name;
		private Value value;

		private Field(String name, Class type, Object value) {
			setName(name);
			this.value = new Value(type, value);
		}

		public Field() {}

		/**
		 * Get Field Name.
		 * 
		 * @return String Name.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Set Field name.
		 * 
		 * @param String
		 *            Name
		 */
		private void setName(String name) {
			this.name = name;
		}

		/**
		 * Get the Class of the field value.
		 * 
		 * @return Class Value Class.
		 */
		public Class getType() {
			return value.getType();
		}

		/**
		 * Set Class Type of field value.
		 * 
		 * @param String
		 *            Value Class Name.
		 */
		public void setType(String type) {
			try {
				value.setType(Class.forName(type));
			} catch (ClassNotFoundException e) {
				value.setType(null);
			}
		}

		/**
		 * Set Class Type of field value.
		 * 
		 * @param Class
		 *            Type
		 */
		public void setType(Class type) {
			value.setType(type);
		}

		/**
		 * Set Object Value of field
		 * 
		 * @param Object
		 *            Value.
		 */
		public void setValue(Object value) {
			if (ObjUtils.isNull(value)) {
				// Value.setValue ignores null, so the stored value is cleared directly.
				this.value.value = null;
			} else {
				// With no declared type, the value's own class becomes the type. A compatible
				// value is stored as it is. Any other value is converted to the declared type by
				// WrapperCast.castTo.
				if (ObjUtils.isNull(this.value.getType())) {
					this.value.setType(value.getClass());
					this.value.setValue(value);
				} else if (this.value.getType().isAssignableFrom(
						value.getClass())) {
					this.value.setValue(value);
				} else {
					this.value.setValue(WrapperCast.castTo(
							this.value.getType(), value));
				}
			}
		}

		/**
		 * Get Value of field.
		 * 
		 * @return Object Value.
		 */
		public Value getValue() {
			return value;
		}

		public class Value implements Serializable {
			private Object value;
			private Class valueType;

			/**
			 * The type is set before the value because setValue only adopts the value's class when
			 * no type is set yet.
			 */
			private Value(Class valueType, Object value) {
				setType(valueType);
				setValue(value);
			}

			/**
			 * Get Class Type of value.
			 * 
			 * @return Class Value Class.
			 */
			public Class<?> getType() {
				return valueType;
			}

			/**
			 * Set Class Type of field value.
			 * 
			 * @param Class
			 *            Value Class.
			 */
			public void setType(Class valueType) {
				this.valueType = valueType;
			}

			/**
			 * Set Object Value. Null values are ignored.
			 * 
			 * @param Object
			 *            Value.
			 */
			public void setValue(Object value) {
				if (ObjUtils.isNotNull(value)) {
					if (ObjUtils.isNull(valueType))
						valueType = value.getClass();
					this.value = value;
				}
			}

			/**
			 * Get Date value of field.
			 * 
			 * @return Date Value.
			 */
			public Date toDate() {
				// The value is only read as a date when its type is one of the three date classes
				// or a supertype of them. Every other type gives null, as does any exception,
				// which is printed.
				Date date = null;
				try {
					if (ObjUtils.isNull(valueType) || ObjUtils.isNull(value))
						return null;
					else if (getType().isAssignableFrom(Date.class))
						date = (Date) value;
					else if (getType().isAssignableFrom(java.sql.Date.class))
						date = DateUtils.parseDate((java.sql.Date) value);
					else if (getType().isAssignableFrom(Timestamp.class))
						date = DateUtils.parseDate((Timestamp) value);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return date;
			}

			/**
			 * Get Array of Bytes of field.
			 * 
			 * @return byte[] Value.
			 */
			public byte[] getBytes() {
				return ObjUtils.isNull(value) ? null : ObjUtils.toBytes(value);
			}

			/**
			 * Get DynaBean value of field.
			 * 
			 * @return DynaBean Value.
			 */
			public DynaBean getDynaBean() {
				// For a List or ArrayList type, a one-element list gives its element and an empty
				// list gives null. Longer lists fall through to the cast, which fails, so null is
				// returned. This calls getListDynaBean, and that method calls back only for the
				// DynaBean type, so the two never loop.
				DynaBean bean = null;
				try {
					if (ObjUtils.isNull(value))
						return null;
					else if (valueType == List.class
							|| valueType == ArrayList.class) {
						List<DynaBean> list = getListDynaBean();
						if (list.size() <= 1)
							return list.get(0);
					}
					bean = (DynaBean) value;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bean;
			}

			/**
			 * Get List of DynaBean Value of field.
			 * 
			 * @return List of DynaBean Value.
			 */
			public List<DynaBean> getListDynaBean() {
				// A DynaBean value is wrapped in a new one-element list. Any other type is cast to
				// a list, and a failed cast returns null.
				List<DynaBean> list = null;
				try {
					if (ObjUtils.isNull(value))
						return null;
					else if (valueType == DynaBean.class) {
						DynaBean bean = getDynaBean();
						list = new ArrayList<DynaBean>(1);
						list.add(bean);
					} else
						list = (List<DynaBean>) value;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;
			}

			/**
			 * Get String Value of field.
			 * 
			 * @return String Value.
			 */
			public String getString() {
				return ObjUtils.isNotNull(value) ? WrapperCast.toString(value)
						: null;
			}

			/**
			 * Get char Value of field.
			 * 
			 * @return char Value.
			 */
			public char getCharValue() {
				// A null value gives the zero character.
				return ObjUtils.isNotNull(value) ? WrapperCast
						.toCharValue(value) : (char) 0;
			}

			/**
			 * Get Character value of field.
			 * 
			 * @return Character Value.
			 */
			public Character getCharacter() {
				return ObjUtils.isNotNull(value) ? WrapperCast
						.toCharacter(value) : null;
			}

			/**
			 * Get Boolean value of field.
			 * 
			 * @return Boolean Value.
			 */
			public Boolean getBoolean() {
				// Only the first character of the string form is tested. A null or empty value
				// gives false, never null.
				String str = getString();
				if (StrUtils.isNotNull(str)) {
					if (BoolUtils.isYes(str.charAt(0)))
						return new Boolean(true);
					else
						return new Boolean(false);
				}
				return false;
			}

			/**
			 * Get boolean value of field.
			 * 
			 * @return boolean Value.
			 */
			public boolean getBooleanValue() {
				Boolean value = getBoolean();
				return value != null ? value : false;
			}

			/**
			 * Get Byte value of field.
			 * 
			 * @return Byte Value.
			 */
			public Byte getByte() {
				return WrapperCast.toByte(value);
			}

			/**
			 * Get byte value of field.
			 * 
			 * @return byte Value.
			 */
			public byte getByteValue() {
				return WrapperCast.toByteValue(value);
			}

			/**
			 * Get Short value of field.
			 * 
			 * @return Short Value.
			 */
			public Short getShort() {
				return WrapperCast.toShort(value);
			}

			/**
			 * Get short value of field.
			 * 
			 * @return short Value.
			 */
			public short getShortValue() {
				return WrapperCast.toShortValue(value);
			}

			/**
			 * Get Integer value of field.
			 * 
			 * @return Integer Value.
			 */
			public Integer getInteger() {
				return WrapperCast.toInteger(value);
			}

			/**
			 * Get int value of field.
			 * 
			 * @return int Value.
			 */
			public int getIntValue() {
				return WrapperCast.toIntValue(value);
			}

			/**
			 * Get Long value of field.
			 * 
			 * @return Long Value.
			 */
			public Long getLong() {
				return WrapperCast.toLong(value);
			}

			/**
			 * Get long value of field.
			 * 
			 * @return long Value.
			 */
			public long getLongValue() {
				return WrapperCast.toLongValue(value);
			}

			/**
			 * Get Float value of field.
			 * 
			 * @return Float Value.
			 */
			public Float getFloat() {
				return WrapperCast.toFloat(value);
			}

			/**
			 * Get float value of field.
			 * 
			 * @return float Value.
			 */
			public float getFloatValue() {
				return WrapperCast.toFloatValue(value);
			}

			/**
			 * Get Double value of field.
			 * 
			 * @return Double Value.
			 */
			public Double getDouble() {
				return WrapperCast.toDouble(value);
			}

			/**
			 * Get double value of field.
			 * 
			 * @return double Value.
			 */
			public double getDoubleValue() {
				return WrapperCast.toDoubleValue(value);
			}

			/**
			 * Get BigDecimal value of field.
			 * 
			 * @return BigDecimal Value.
			 */
			public BigDecimal getBigDecimal() {
				return WrapperCast.toBigDecimal(value);
			}

			/**
			 * Get Date value of field.
			 * 
			 * @return Date Value.
			 */
			public Date getDate() {
				return WrapperCast.toDate(value);
			}

			/**
			 * Get SQL Date value of field.
			 * 
			 * @return java.sql.Date Value.
			 */
			public java.sql.Date getSqlDate() {
				return WrapperCast.toSqlDate(value);
			}

			/**
			 * Get SQL Time value of field.
			 * 
			 * @return java.sql.Time Value.
			 */
			public Time getSqlTime() {
				return WrapperCast.toSqlTime(value);
			}

			/**
			 * Get SQL Date, Time value of field.
			 * 
			 * @return java.sql.Timestamp Value.
			 */
			public Timestamp getSqlTimestamp() {
				return WrapperCast.toSqlTimestamp(value);
			}

			/**
			 * Get Object value of field.
			 * 
			 * @return Object Value.
			 */
			public Object getObject() {
				// DynaBean and List types are routed to their own getters. Every other type goes
				// through WrapperCast.castTo.
				if (ObjUtils.isNull(valueType) || ObjUtils.isNull(value))
					return null;
				else if (DynaBean.class.isAssignableFrom(getType()))
					return getDynaBean();
				else if (List.class.isAssignableFrom(getType())
						|| ArrayList.class.isAssignableFrom(getType()))
					return getListDynaBean();
				else
					return WrapperCast.castTo(getType(), value);
			}
		}
	}

	// Fields are reachable both by name and by position. Each Field's own name must match its key,
	// because toString and getAllByName read Field.getName.
	private IndexedMap<String, Field> fields = new IndexedMap<String, Field>();

	private int getIndex(String fieldName) {
		return fields.getIndex(fieldName);
	}

	/**
	 * Get the quantity of fields of the bean.
	 * 
	 * @return int Fields ammount.
	 */
	public int size() {
		return fields.size();
	}

	/**
	 * Check if bean is empty or if it contains some field registered.
	 */
	public boolean isEmpty() {
		return fields.isEmpty();
	}

	/**
	 * Check if a field has been created in the bean, without value.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @return boolean Exists or not.
	 */
	public boolean exists(String fieldName) {
		return fields.containsKey(fieldName);
	}

	/**
	 * Clear all fields values of bean.
	 */
	public void clearValues() {
		// Values are cleared but every field keeps its name and type.
		for (String fieldName : fields.keySet())
			this.setFieldValue(fieldName, null);
	}

	/**
	 * Clear bean.
	 */
	public void clear() {
		fields.clear();
	}

	/**
	 * Get all fields from Bean in default sorted.
	 * 
	 * @return Collection of fields.
	 * @see getAllByName
	 */
	public Collection<Field> getAll() {
		return this.fields.values();
	}

	/**
	 * Get all fields from Bean sorted by name.
	 * 
	 * @return Collection<Field> fields values.
	 */
	public Collection<Field> getAllByName() {
		// The sort uses each Field's "name" property.
		return SortTool.sort(getAll(), "name");
	}

	/**
	 * Add a new field into the Bean.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldType
	 *            Class type of field value.
	 * @param fieldValue
	 *            Value of field.
	 */
	public void addField(String fieldName, Class fieldType, Object fieldValue) {
		addField(fieldName);
		getField(fieldName).setType(fieldType);
		getField(fieldName).setValue(fieldValue);
	}

	/**
	 * Add a new field into the Bean.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldType
	 *            Class type of field value.
	 * @param fieldValue
	 *            Value of field.
	 */
	public void addField(String fieldName, String fieldType, Object fieldValue) {
		addField(fieldName);
		getField(fieldName).setType(fieldType);
		getField(fieldName).setValue(fieldValue);
	}

	/**
	 * Add a new field into the Bean.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldType
	 *            Class type of field value.
	 */
	public void addField(String fieldName, Class fieldType) {
		addField(fieldName);
		getField(fieldName).setType(fieldType);
	}

	/**
	 * Add a empty field into the Bean.
	 * 
	 * @param fieldName
	 *            Field name.
	 */
	public void addField(String fieldName) {
		try {
			// A new Field starts with no type and no value. The overloads that take a type or
			// value set them afterwards through getField.
			Field att = new Field(fieldName, null, null); // Instance Field.
			fields.put(fieldName, att); // Adicionar p/ o Bean.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remove a field from the bean by index.
	 * 
	 * @param index
	 *            number
	 */
	public void removeField(int index) {
		fields.remove(index);
	}

	/**
	 * Remove a field from the bean by name.
	 * 
	 * @param fieldName
	 *            Field name.
	 */
	public void removeField(String fieldName) {
		fields.remove(fieldName);
	}

	/**
	 * Rename a field by index.
	 * 
	 * @param index
	 *            Field index number.
	 * @param newFieldName
	 *            Field new name.
	 */
	public void renameField(int index, String newFieldName) {
		// The Field's name is changed first so that it agrees with the new key stored at the same
		// index.
		Field att = fields.getValue(index); // Obter o Field pelo seu indice.
		att.setName(newFieldName); // Definir o novo nome (isolado).
		fields.remove(index); // Remover o nome antigo.
		fields.put(newFieldName, att, index);
	}

	/**
	 * Rename a field by name.
	 * 
	 * @param fieldName
	 *            Field old name.
	 * @param newFieldName
	 *            Field new name.
	 */
	public void renameField(String fieldName, String newFieldName) {
		renameField(this.getIndex(fieldName), newFieldName);
	}

	/**
	 * Get Field by index number.
	 * 
	 * @param index
	 * @return Field
	 */
	public Field getField(int index) {
		return fields.getValue(index);
	}

	/**
	 * Get Field by Key name.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @return Field
	 */
	public Field getField(String fieldName) {
		return fields.get(fieldName);
	}

	/**
	 * Get Field value by index number.
	 * 
	 * @param index
	 * @return Field.Value
	 */
	public Field.Value getValue(int index) {
		return fields.getValue(index).getValue();
	}

	/**
	 * Get Field value by name.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @return Field.Value value of field
	 */
	public Field.Value getValue(String fieldName) {
		// An unknown name gives null rather than throwing.
		Field att = fields.get(fieldName);
		if (ObjUtils.isNotNull(att))
			return fields.get(fieldName).getValue();
		else
			return null;
	}

	/**
	 * Set a field value by index number of bean map
	 * 
	 * @param index
	 *            Index number.
	 * @param fieldType
	 *            Type of field value.
	 * @param fieldValue
	 *            Field value.
	 */
	public void setField(int index, Class fieldType, Object fieldValue) {
		setField(fields.getKey(index), fieldType, fieldValue);
	}

	/**
	 * Set a field value by index number of bean map
	 * 
	 * @param index
	 *            Index number.
	 * @param fieldType
	 *            Type of field value.
	 * @param fieldValue
	 *            Field value.
	 */
	public void setField(int index, String fieldType, Object fieldValue) {
		setField(fields.getKey(index), fieldType, fieldValue);
	}

	/**
	 * Set a value at a field by name.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldType
	 *            Field value class type.
	 * @param fieldValue
	 *            Field value.
	 */
	public void setField(String fieldName, Class fieldType, Object fieldValue) {
		// The type is replaced before the value, so the new value is converted to the new type. If
		// that conversion throws ClassCastException, an existing field gets its previous type back,
		// keeps its previous value and the exception reaches the caller.
		Field field = fields.get(fieldName);
		Class type = ObjUtils.isNotNull(field) ? field.getType() : null;
		try {
			if (fields.containsKey(fieldName)) {
				fields.get(fieldName).setType(fieldType);
				fields.get(fieldName).setValue(fieldValue);
			} else
				addField(fieldName, fieldType, fieldValue);
		} catch (ClassCastException ce) {
			if (ObjUtils.isNotNull(field))
				field.setType(type);
			throw ce;
		}
	}

	/**
	 * Set a value at a field by name.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldType
	 *            Field value class type.
	 * @param fieldValue
	 *            Field value.
	 */
	public void setField(String fieldName, String fieldType, Object fieldValue) {
		// Como no setField de Class: se a conversão falha, o campo volta ao tipo anterior
		Field field = fields.get(fieldName);
		Class type = ObjUtils.isNotNull(field) ? field.getType() : null;
		try {
			if (fields.containsKey(fieldName)) {
				fields.get(fieldName).setType(fieldType);
				fields.get(fieldName).setValue(fieldValue);
			} else
				addField(fieldName, fieldType, fieldValue);
		} catch (ClassCastException ce) {
			ce.printStackTrace();
			if (ObjUtils.isNotNull(field))
				field.setType(type);
			throw ce;
		}
	}

	/**
	 * Set a value at a field by index number.
	 * 
	 * @param index
	 *            bean.
	 * @param fieldValue
	 *            Field value object.
	 */
	public void setFieldValue(int index, Object fieldValue) {
		// A non-null value replaces the type with the value's runtime class. Null only clears the
		// value, and the index must already exist.
		if (ObjUtils.isNotNull(fieldValue))
			setField(fields.getKey(index), fieldValue.getClass(), fieldValue);
		else
			fields.get(fields.getKey(index)).setValue(null);
	}

	/**
	 * Set a value at a field by name, if not exists, add a new with the name
	 * and value.
	 * 
	 * @param fieldName
	 *            Field name.
	 * @param fieldValue
	 *            Value of field.
	 */
	public void setFieldValue(String fieldName, Object fieldValue) {
		// Because each non-null value passes its own class, the field's type always follows the
		// latest non-null value. A missing name is added, with no type when the value is null.
		if (fields.containsKey(fieldName)) {
			if (ObjUtils.isNotNull(fieldValue))
				setField(fieldName, fieldValue.getClass(), fieldValue);
			else
				fields.get(fieldName).setValue(null);
		} else {
			if (ObjUtils.isNotNull(fieldValue))
				addField(fieldName, fieldValue.getClass(), fieldValue);
			else
				addField(fieldName);
		}
	}

	@Override
	public String toString() {
		// Each field is written on its own line as name=value, and a null value prints as "null".
		// An empty bean gives null instead of a string.
		if (!isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Field att : getAll())
				sb.append(att.getName()).append("=").append(
						att.getValue().getString()).append("\n");
			return sb.toString();
		}
		return null;
	}

	/**
	 * Convert all fields with specified name and sequential index (field1,
	 * field2, ...) to List of attributes and values.
	 * 
	 * @param fieldName
	 *            Name of field.
	 * @return List of attributes and values.
	 */
	public List<Field.Value> fieldSequenceToList(String fieldName) {
		// Names are tried as fieldName, fieldName1, fieldName2 and so on, stopping at the first
		// one that is missing. With code, code1 and code3 present, only two values are returned.
		// The result is null, not an empty list, when the base name is absent.
		int count = 0;
		List<Field.Value> list = null;
		while (true) {
			String fieldNameAux = count == 0 ? fieldName : fieldName + count;
			count++;
			if (exists(fieldNameAux)) {
				if (ColUtils.isNull(list))
					list = new ArrayList<Field.Value>();
				list.add(getField(fieldNameAux).getValue());
			} else
				break;
		}
		return list;
	}

	/**
	 * Correcao do nome do campo
	 * 
	 * Processar Nome do Atributo: 1) Remover caracteres especiais (acentos) 2)
	 * Remover artigos e preposicoes 3) Substituir caracteres brancos e
	 * pontuacao por espaco 4) Remover espacos (all trim) 5) Multiplos espacos
	 * resultantes para apenas um 6) Quebrar e manter palavras, retirando
	 * espacos. 7) Colocar a primeira letra de cada palavra em UpperCase.
	 */
	public static final String getFormattedFieldName(String fieldName) {
		// A null name returns null. A non-null name that StrUtils.isNull accepts returns an empty
		// string.
		if (StrUtils.isNull(fieldName))
			return ObjUtils.isNotNull(fieldName) ? "" : null;
		fieldName = StrUtils.translate(fieldName).toLowerCase();
		fieldName = StrUtils.replace(fieldName, "?", " ");
		// Article and preposition removal runs before punctuation becomes spaces, so it only
		// matches words already separated by spaces. "nome_do_cliente" keeps its "do" and ends as
		// "nomeDoCliente", while "Data de Nascimento" loses "de" and ends as "dataNascimento".
		fieldName = StrUtils.replace(fieldName, " da ", " ");
		fieldName = StrUtils.replace(fieldName, " de ", " ");
		fieldName = StrUtils.replace(fieldName, " do ", " ");
		fieldName = StrUtils.replace(fieldName, " das ", " ");
		fieldName = StrUtils.replace(fieldName, " dos ", " ");
		fieldName = StrUtils.replace(fieldName, " a ", " ");
		fieldName = StrUtils.replace(fieldName, " e ", " ");
		fieldName = StrUtils.replace(fieldName, " o ", " ");
		fieldName = StrUtils.replace(fieldName, " as ", " ");
		fieldName = StrUtils.replace(fieldName, " os ", " ");
		fieldName = StrUtils.replace(fieldName, " na ", " ");
		fieldName = StrUtils.replace(fieldName, " no ", " ");
		fieldName = StrUtils.replace(fieldName, " nas ", " ");
		fieldName = StrUtils.replace(fieldName, " nos ", " ");
		fieldName = StrUtils.replace(fieldName, "\n", " ");
		fieldName = StrUtils.replace(fieldName, "\t", " ");
		fieldName = StrUtils.replace(fieldName, "\r", " ");
		fieldName = StrUtils.replace(fieldName, "\"", " ");
		fieldName = StrUtils.replace(fieldName, "'", "");
		fieldName = StrUtils.replace(fieldName, ".", " ");
		fieldName = StrUtils.replace(fieldName, ",", " ");
		fieldName = StrUtils.replace(fieldName, "/", " ");
		fieldName = StrUtils.replace(fieldName, "-", " ");
		fieldName = StrUtils.replace(fieldName, "_", " ");
		fieldName = StrUtils.replace(fieldName, "(", " ");
		fieldName = StrUtils.replace(fieldName, ")", " ");
		fieldName = StrUtils.allTrim(fieldName);
		// The gaps are collapsed to single spaces so that the loop below always uppercases a
		// letter rather than a second space.
		while (fieldName.contains("  "))
			fieldName = StrUtils.replace(fieldName, "  ", " ");
		// Each remaining space is dropped and the character after it is uppercased. The trim above
		// leaves no trailing space, so pos + 2 never runs past the end.
		int pos = 1;
		while ((pos = fieldName.indexOf(" ", pos)) >= 0)
			fieldName = fieldName.substring(0, pos)
					+ fieldName.substring(pos + 1, pos + 2).toUpperCase()
					+ fieldName.substring(pos + 2);
		return fieldName;
	}

}
