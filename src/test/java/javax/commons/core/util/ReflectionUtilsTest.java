/*
 * Pins the behaviour of ReflectionUtils, plus one CopyTool.merge call, using small nested beans as
 * fixtures. Person holds an Address, Holder holds a Person and Pair holds two Persons, so dotted
 * paths such as "address.city" or "person.address.city" walk one or more levels. The tests cover
 * type classification, reading and writing by field or by accessor, copying and merging, and
 * listing field names in several formats. They also cover reflective calls, constant lookup,
 * accessor names, signature strings, parsing generic type names and annotations declared on an
 * overridden method.
 */
package javax.commons.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.commons.core.tool.CopyTool;

import org.junit.jupiter.api.Test;

class ReflectionUtilsTest {

    public static class Address {
        private String city;
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
    }

    public static class Person {
        private String name;
        private Address address;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Address getAddress() { return address; }
        public void setAddress(Address address) { this.address = address; }
        /**
         * There is no field and no setter behind this, so "active" is readable only through the
         * getter. getMethodNameGet is expected to find "isActive", and getMethodNameSet to return
         * null.
         */
        public boolean isActive() { return true; }
        /**
         * Always returns null; it exists so that its generic return type, List<String>, can be
         * compared with what getParameterizedType builds from a string.
         */
        public List<String> getTags() { return null; }
    }

    public static class Holder {
        /**
         * Starts with a Person whose address is null, which setByMethodCreatesNullMiddleOfLongPath
         * relies on.
         */
        private Person person = new Person();
        public Person getPerson() { return person; }
        public void setPerson(Person person) { this.person = person; }
    }

    /**
     * Has no accessors, yet listSimpleFieldNames is expected to walk its two Person fields and
     * prefix each nested name with "first." or "second.".
     */
    public static class Pair {
        private Person first;
        private Person second;
    }

    /**
     * getStaticName maps a constant's value back to its name, so "b" gives "SECOND".
     */
    public static class Kind {
        public static final String FIRST = "a";
        public static final String SECOND = "b";
    }

    /**
     * RUNTIME retention is required for reflection to see the annotation at all.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Mark {}

    public static class Base {
        @Mark public void run() {}
        public void pub() {}
        protected void prot() {}
    }

    public static class Child extends Base {
        @Override public void run() {}
    }

    /**
     * A null city leaves address null instead of creating an empty Address, which the path-writing
     * tests depend on.
     */
    private static Person person(String name, String city) {
        Person p = new Person();
        p.setName(name);
        if (city != null) {
            p.setAddress(new Address());
            p.getAddress().setCity(city);
        }
        return p;
    }

    @Test
    void o1_classifyTypes() {
        assertTrue(ReflectionUtils.isNativeClass(int.class));
        assertFalse(ReflectionUtils.isNativeClass(Integer.class));
        assertTrue(ReflectionUtils.isStringClass(String.class));
        assertTrue(ReflectionUtils.isNumericClass(BigDecimal.class));
        assertTrue(ReflectionUtils.isIntegerTypeClass(long.class));
        assertTrue(ReflectionUtils.isFloatTypeClass(Double.class));
        assertTrue(ReflectionUtils.isDateTypeClass(Date.class));
        // List counts as a basic Java type, while a user bean such as Person does not.
        assertTrue(ReflectionUtils.isBasicJavaTypeClass(List.class));
        assertFalse(ReflectionUtils.isBasicJavaTypeClass(Person.class));
        assertEquals(Integer.class, ReflectionUtils.nativeToWrapperClass(int.class));
        assertEquals(double.class, ReflectionUtils.wrapperToNativeClass(Double.class));
    }

    @Test
    void o2_readWriteByPath() {
        Person p = person("Ana", null);
        // Address is null at this point, so the write through "address.city" must create the
        // Address before setting city. The cast makes the call bind to a parameter of type Object.
        ReflectionUtils.setFieldValue(p, "address.city", (Object) "Rio");
        assertEquals("Rio", p.getAddress().getCity());
        assertEquals("Rio", ReflectionUtils.getFieldValue(p, "address.city"));
        ReflectionUtils.setFieldValueByMethod(p, "name", (Object) "Bia");
        assertEquals("Bia", ReflectionUtils.getFieldValueByMethod(p, "name"));
        assertEquals("Rio", ReflectionUtils.getFieldValueByMethod(p, "address.city"));
        assertTrue(ReflectionUtils.isReadableField(p, "address.city"));
        assertFalse(ReflectionUtils.isReadableField(p, "address.zip"));
        assertTrue(ReflectionUtils.isReadableGetFieldByMethod(p, "active"));
        // active has a getter but no setter, so it can be read but not written.
        assertFalse(ReflectionUtils.isReadableSetFieldByMethod(p, "active"));
    }

    @Test
    void o3_copyAndMerge() {
        Person origin = person("Ana", "Rio");
        Person destiny = person("Bia", "Recife");
        ReflectionUtils.copyFieldValue(origin, destiny, "name");
        assertEquals("Ana", destiny.getName());

        Person empty = person(null, null);
        // Every value in empty is null; mergeNotNull skips nulls, so destiny keeps "Ana".
        ReflectionUtils.mergeNotNull(empty, destiny);
        assertEquals("Ana", destiny.getName());
        // Unlike mergeNotNull, merge overwrites destiny, so city becomes "Natal".
        ReflectionUtils.merge(person("Caio", "Natal"), destiny);
        assertEquals("Natal", destiny.getAddress().getCity());
        ReflectionUtils.mergeByMethod(origin, destiny);
        assertEquals("Rio", destiny.getAddress().getCity());

        Person bean = new Person();
        CopyTool.merge(origin, bean);
        assertEquals("Ana", bean.getName());
        // The Address reference itself is carried over, so both beans share one Address object.
        assertSame(origin.getAddress(), bean.getAddress());
    }

    @Test
    void o4_listFieldNames() {
        // Traced for Person: listFields gives only its own fields. listFieldNames prefixes the
        // class name and descends into Address, keeping only leaves. listAllFieldNames also keeps
        // the intermediate "Person.address".
        assertEquals(Set.of("name", "address"), names(ReflectionUtils.listFields(Person.class)));
        assertEquals(Set.of("Person.name", "Person.address.city"), new HashSet<>(ReflectionUtils.listFieldNames(Person.class)));
        assertEquals(Set.of("Person.name", "Person.address", "Person.address.city"), new HashSet<>(ReflectionUtils.listAllFieldNames(Person.class)));
        // The Simple variants drop the class prefix; Level1 stops at the first level and does not
        // descend into Address.
        assertEquals(Set.of("name", "address.city"), new HashSet<>(ReflectionUtils.listSimpleFieldNames(Person.class)));
        assertEquals(Set.of("name", "address"), new HashSet<>(ReflectionUtils.listAllSimpleFieldNamesLevel1(Person.class)));
        assertEquals(Set.of("first.name", "first.address.city", "second.name", "second.address.city"),
                new HashSet<>(ReflectionUtils.listSimpleFieldNames(Pair.class)));
    }

    /**
     * Collects field names into a set so that the assertions ignore order.
     */
    private static Set<String> names(List<java.lang.reflect.Field> fields) {
        Set<String> names = new HashSet<>();
        fields.forEach(f -> names.add(f.getName()));
        return names;
    }

    @Test
    void o5_reflectiveCallsAndConstants() {
        assertEquals("Ana", ReflectionUtils.callObjectMethod(person("Ana", null), "getName"));
        // The int result comes back boxed, so it equals the boxed 3.
        assertEquals(3, ReflectionUtils.callObjectMethod("abc", "length"));
        // Explicit parameter types select the two-int overload; substring(1, 2) of "abc" gives
        // "b".
        assertEquals("b", ReflectionUtils.callObjectMethod("abc", "substring",
                new Class[]{int.class, int.class}, new Object[]{1, 2}));
        assertEquals(Integer.MAX_VALUE, ReflectionUtils.getStaticValue(Integer.class, "MAX_VALUE"));
        assertEquals("SECOND", ReflectionUtils.getStaticName(Kind.class, "b"));
        // True when any of the listed names exists: "none" is absent but "getAddress" is present.
        assertTrue(ReflectionUtils.methodNameExists(Person.class, "none", "getAddress"));
        assertEquals("getName", ReflectionUtils.getMethodNameGet(Person.class, "name"));
        assertEquals("isActive", ReflectionUtils.getMethodNameGet(Person.class, "active"));
        assertEquals("setName", ReflectionUtils.getMethodNameSet(Person.class, "name"));
        assertNull(ReflectionUtils.getMethodNameSet(Person.class, "active"));
        // The result includes methods inherited from Base, such as pub.
        assertTrue(Arrays.stream(ReflectionUtils.getAccessibleMethods(Child.class)).anyMatch(m -> m.getName().equals("pub")));
    }

    @Test
    void o6_signaturesGenericTypesAnnotations() throws Exception {
        // Parameter types come back as fully qualified names; setName takes a single String.
        assertEquals("java.lang.String", ReflectionUtils.getMethodNameSignatureParameters(Person.class, "setName"));
        assertEquals(Person.class.getMethod("getTags").getGenericReturnType(),
                ReflectionUtils.getParameterizedType("java.util.List<java.lang.String>"));
        String nested = "java.util.Map<java.lang.String, java.util.List<java.util.Set<java.lang.Integer>>>";
        // Three levels of nesting, parsed under a five-second preemptive timeout so that a looping
        // parse fails the test instead of hanging. getTypeName must rebuild the exact input,
        // including the ", " after each comma.
        assertEquals(nested, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ReflectionUtils.getParameterizedType(nested)).getTypeName());
        Method run = Child.class.getMethod("run");
        // Shows that the plain JDK check misses Mark on the override, while getInheritedAnnotation
        // finds it on Base.run.
        assertFalse(run.isAnnotationPresent(Mark.class));
        assertInstanceOf(Mark.class, ReflectionUtils.getInheritedAnnotation(run, Mark.class));
        assertTrue(ReflectionUtils.isInheritedAnnotationPresent(run, Mark.class));
        // pub has no Mark anywhere in its hierarchy.
        assertFalse(ReflectionUtils.isAnnotationPresent(Child.class.getMethod("pub"), Mark.class));
    }

    @Test
    void copyWithQualifierWritesTheQualifiedField() {
        Person destiny = person("Bia", null);
        // With qualifier "p", the path "p.name" is expected to write destiny's own name field, as
        // the next assertion shows.
        ReflectionUtils.copyFieldValue(person("Ana", null), destiny, "p.name", "p");
        assertEquals("Ana", destiny.getName());
        ReflectionUtils.copyFieldValueByMethod(person("Caio", null), destiny, "p.name", "p");
        assertEquals("Caio", destiny.getName());
    }

    @Test
    void setByMethodCreatesNullMiddleOfLongPath() {
        Holder h = new Holder();
        // Holder's Person exists but its Address is null, so the accessor-based write must create
        // the middle object of the path.
        ReflectionUtils.setFieldValueByMethod(h, "person.address.city", (Object) "Rio");
        assertNotNull(h.getPerson().getAddress());
        assertEquals("Rio", h.getPerson().getAddress().getCity());
    }

    @Test
    void accessibleMethodsOncePerMethodWithProtected() {
        List<String> names = Arrays.stream(ReflectionUtils.getAccessibleMethods(Child.class)).map(Method::getName).toList();
        // pub is declared once, in Base, and must appear once. Protected prot must also be listed,
        // although Class.getMethods returns public methods only.
        assertEquals(1, names.stream().filter("pub"::equals).count());
        assertTrue(names.contains("prot"));
    }

    @Test
    void signatureReturnGivesTheReturnType() {
        assertEquals("java.lang.String", ReflectionUtils.getMethodNameSignatureReturn(Person.class, "getName"));
        // The return signature keeps generic arguments, and parsing that string must equal parsing
        // the literal name.
        String tags = ReflectionUtils.getMethodNameSignatureReturn(Person.class, "getTags");
        assertEquals("java.util.List<java.lang.String>", tags);
        assertEquals(ReflectionUtils.getParameterizedType(tags), ReflectionUtils.getParameterizedType("java.util.List<java.lang.String>"));
    }
}
