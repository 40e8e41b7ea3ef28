/*
 * Holds one behaviour event's page, clicked resource, block and station fields, plus the exposed
 * blocks and extra pairs. toMap flattens them into the string map form that BEvent's methods
 * accept.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One behaviour event: the page, the clicked or shown resource and its block. */
public class EventMapData {
    public String page_type;
    public String page_name;
    public String cli_res_type;
    public String cli_res_id;
    public String cli_res_name;
    public String cli_res_pos;
    public String block_type;
    public String block_name;
    public String block_id;
    public String block_pos;
    public String station_uid;
    public List<ExposeBlock> blocks;
    public HashMap<String, String> ext;

    /** The set fields as the event's key-value form; exposed blocks are listed as "id:resource ids". */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        String[][] fields = {{"page_type", page_type}, {"page_name", page_name}, {"cli_res_type", cli_res_type},
                {"cli_res_id", cli_res_id}, {"cli_res_name", cli_res_name}, {"cli_res_pos", cli_res_pos},
                {"block_type", block_type}, {"block_name", block_name}, {"block_id", block_id},
                {"block_pos", block_pos}, {"station_uid", station_uid}};
        // Null fields are left out rather than stored as null.
        for (String[] f : fields) if (f[1] != null) map.put(f[0], f[1]);
        if (blocks != null) {
            StringBuilder b = new StringBuilder();
            for (ExposeBlock block : blocks) {
                // For example, block A with resources 1 and 2, then block B with none, gives
                // "A:1,2,;B:". Each resource id keeps a trailing comma, and a null res list gives
                // an empty part.
                b.append(b.length() > 0 ? ";" : "").append(block.id).append(':');
                if (block.res != null) for (BlockRes r : block.res) b.append(r.id).append(',');
            }
            // An empty blocks list still puts an empty string under "blocks".
            map.put("blocks", b.toString());
        }
        // ext goes in last, so its keys replace any field of the same name, including blocks.
        if (ext != null) map.putAll(ext);
        return map;
    }
}
