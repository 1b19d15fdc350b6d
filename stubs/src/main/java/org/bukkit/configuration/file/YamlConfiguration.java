// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    // as YAML writes it: an item as a map of type and amount, an empty slot as null
    private final Map<String, List<Map<String, Object>>> values = new LinkedHashMap<>();

    /**
     * Accepts only lists of item stacks, stored under the whole path as one key; Bukkit stores any
     * value and splits paths at dots into sections.
     */
    public void set(String path, Object value) {
        values.put(path, ((List<ItemStack>) value).stream().map(item -> item == null ? null
                : Map.<String, Object>of("type", item.getType().name(), "amount", item.getAmount())).toList());
    }

    public List<?> getList(String path) {
        List<Map<String, Object>> items = values.get(path);
        return items == null ? null : items.stream().map(item -> item == null ? null
                : new ItemStack(Material.valueOf((String) item.get("type")), (Integer) item.get("amount"))).toList();
    }

    public void save(File file) throws IOException {
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(values, writer);
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            Map<String, List<Map<String, Object>>> values = new Yaml().load(reader);
            if (values != null) {
                config.values.putAll(values);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }
}
