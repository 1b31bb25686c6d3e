// 替身：代替 Minecraft 1.20.1 的 MutableComponent：可翻译文本，从已载入模组的语言文件取词
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    /** 已载入模组语言文件的词条，由宿主填入 */
    public static final Map<String, String> LANG = new HashMap<>();

    private final String key;
    private final Object[] args;
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... styles) {
        this.styles.addAll(List.of(styles));
        return this;
    }

    /** 没有词条时显示键本身 */
    @Override
    public String getString() {
        String text = LANG.get(key);
        if (text == null) {
            return key;
        }
        // Java String.format accepts any specifier; real translations only take %s, %n$s and %%
        // forms.
        return String.format(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
