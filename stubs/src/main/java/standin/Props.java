// Stand-in helper of the gateway platform: reads and writes an entity's properties by name.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Props {

    private Props() {
    }

    /**
     * Each non-null text, number or state property, by name, in field order.
     */
    public static Map<String, Object> read(Object bean) {
        Map<String, Object> values = new LinkedHashMap<>();
        try {
            for (Field field : bean.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value instanceof String || value instanceof Number || value instanceof Enum) {
                    values.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Sets the String, Integer or BigDecimal property of that name from its text; any other name is
     * passed over.
     */
    public static void write(Object bean, String name, String text) {
        try {
            Field field = bean.getClass().getDeclaredField(name);
            field.setAccessible(true);
            if (field.getType() == String.class) {
                field.set(bean, text);
            } else if (field.getType() == Integer.class) {
                field.set(bean, Integer.valueOf(text));
            } else if (field.getType() == BigDecimal.class) {
                field.set(bean, new BigDecimal(text));
            }
        } catch (NoSuchFieldException e) {
            // not a property of this entity
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
