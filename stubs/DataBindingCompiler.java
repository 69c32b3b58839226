// Stand-in for the AndroidX data binding compiler (not served by any registry): writes the
// <Name>Binding and <Name>BindingImpl classes of each layout, shaped as the committed Fragment5 pair.
// Usage: java DataBindingCompiler.java <layoutDir> <javaDir> <outDir> <appPackage>
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes a ViewDataBinding pair for every .xml file in the layout folder, with the file's outermost
 * element as the bound root. The AndroidX data binding compiler does this only for layouts wrapped
 * in a layout tag, binds the single view inside it, and also generates code for data variables and
 * binding expressions; this generator reads none of them.
 */
public class DataBindingCompiler {
    /** A bound view: its full type, its field (null for a root without id) and its slot. */
    record V(String type, String id, String field, int slot) {
        String simple() {
            return type.substring(type.lastIndexOf('.') + 1);
        }
    }

    public static void main(String[] args) throws Exception {
        String pkg = args[3] + ".databinding";
        File src = new File(args[1], pkg.replace('.', '/'));
        File out = new File(args[2], pkg.replace('.', '/'));
        out.mkdirs();
        File[] layouts = new File(args[0]).listFiles((d, n) -> n.endsWith(".xml"));
        Arrays.sort(layouts);
        for (File f : layouts) {
            String layout = f.getName().substring(0, f.getName().length() - 4);
            String cls = camel(layout, true) + "Binding";
            List<V> views = new ArrayList<>();
            walk(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement(), views);
            List<V> fields = views.stream().filter(v -> v.id() != null)
                    .sorted(Comparator.comparing(V::field)).toList();
            String[] code = {binding(pkg, args[3], layout, cls, fields), impl(pkg, args[3], cls, views, fields)};
            String[] names = {cls, cls + "Impl"};
            for (int i = 0; i < 2; i++) {
                File file = new File(out, names[i] + ".java");
                if (new File(src, names[i] + ".java").exists()) {
                    file.delete();
                } else {
                    Files.writeString(file.toPath(), code[i]);
                }
            }
        }
    }

    /** The root, then each view with an android:id, in document order. */
    static void walk(Element e, List<V> views) {
        String a = e.getAttribute("android:id");
        String id = a.matches("@\\+?id/.+") ? a.substring(a.indexOf('/') + 1) : null;
        if (views.isEmpty() || id != null) {
            String t = e.getTagName();
            // The package prefix comes from a fixed tag list, and include tags get no special
            // handling: an include becomes an android.widget.include field, and sIncludes is
            // always null. The AndroidX compiler binds included layouts through sIncludes instead.
            String type = t.contains(".") ? t : (Set.of("View", "ViewGroup", "ViewStub", "SurfaceView",
                    "TextureView").contains(t) ? "android.view." : "android.widget.") + t;
            views.add(new V(type, id, id == null ? null : camel(id, false), views.size()));
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c) {
                walk(c, views);
            }
        }
    }

    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String p : s.split("_")) {
            b.append(upper || b.length() > 0 ? Character.toUpperCase(p.charAt(0)) + p.substring(1) : p);
        }
        return b.toString();
    }

    static String binding(String pkg, String app, String layout, String cls, List<V> fields) {
        TreeSet<String> imports = new TreeSet<>(List.of("android.view.LayoutInflater", "android.view.View",
                "android.view.ViewGroup", "androidx.annotation.NonNull", "androidx.annotation.Nullable",
                "androidx.databinding.DataBindingUtil", "androidx.databinding.ViewDataBinding", app + ".R"));
        StringBuilder s = new StringBuilder("package " + pkg + ";\n");
        String group = "";
        fields.forEach(v -> imports.add(v.type()));
        for (String i : imports) {
            String g = i.substring(0, i.indexOf('.'));
            s.append(g.equals(group) ? "" : "\n").append("import ").append(i).append(";\n");
            group = g;
        }
        s.append("\npublic abstract class ").append(cls).append(" extends ViewDataBinding {\n");
        StringBuilder params = new StringBuilder();
        StringBuilder assigns = new StringBuilder();
        String line = null;
        for (int i = 0; i < fields.size(); i++) {
            V v = fields.get(i);
            s.append("  @NonNull\n  public final ").append(v.simple()).append(' ').append(v.field()).append(";\n\n");
            assigns.append("    this.").append(v.field()).append(" = ").append(v.field()).append(";\n");
            String p = v.simple() + " " + v.field() + (i == fields.size() - 1 ? ") {" : ",");
            if (line == null || line.length() + 1 + p.length() > 100) {
                params.append(line == null ? ",\n" : line + "\n");
                line = "      " + p;
            } else {
                line += " " + p;
            }
        }
        s.append("  protected $C(Object _bindingComponent, View _root, int _localFieldCount")
                .append(line == null ? ") {" : params + line).append("""

                    super(_bindingComponent, _root, _localFieldCount);
                """).append(assigns).append("""
                  }

                  @NonNull
                  public static $C inflate(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup root, boolean attachToRoot) {
                    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
                  }

                  @NonNull
                  @Deprecated
                  public static $C inflate(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
                    return ViewDataBinding.<$C>inflateInternal(inflater, R.layout.$L, root, attachToRoot, component);
                  }

                  @NonNull
                  public static $C inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, DataBindingUtil.getDefaultComponent());
                  }

                  @NonNull
                  @Deprecated
                  public static $C inflate(@NonNull LayoutInflater inflater,
                      @Nullable Object component) {
                    return ViewDataBinding.<$C>inflateInternal(inflater, R.layout.$L, null, false, component);
                  }

                  public static $C bind(@NonNull View view) {
                    return bind(view, DataBindingUtil.getDefaultComponent());
                  }

                  @Deprecated
                  public static $C bind(@NonNull View view, @Nullable Object component) {
                    return ($C)bind(component, view, R.layout.$L);
                  }
                }
                """);
        return s.toString().replace("$C", cls).replace("$L", layout);
    }

    static String impl(String pkg, String app, String cls, List<V> views, List<V> fields) {
        V root = views.get(0);
        StringBuilder ids = new StringBuilder(views.size() == 1 ? "        sViewsWithIds = null;\n"
                : "        sViewsWithIds = new android.util.SparseIntArray();\n");
        views.stream().skip(1).forEach(v -> ids.append("        sViewsWithIds.put(R.id.").append(v.id())
                .append(", ").append(v.slot()).append(");\n"));
        StringBuilder casts = new StringBuilder();
        fields.forEach(v -> casts.append("            , (").append(v.type()).append(") bindings[")
                .append(v.slot()).append("]\n"));
        String rootField = root.id() == null ? "mboundView0" : root.field();
        return ("""
                package $P;

                import android.view.View;

                import androidx.annotation.NonNull;
                import androidx.annotation.Nullable;

                import $A.R;

                public class $CImpl extends $C  {

                    @Nullable
                    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
                    @Nullable
                    private static final android.util.SparseIntArray sViewsWithIds;
                    static {
                        sIncludes = null;
                """ + ids + """
                    }
                    // views
                """ + (root.id() == null ? "    @NonNull\n    private final " + root.type() + " mboundView0;\n" : "") + """

                    public $CImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                        this(bindingComponent, root, mapBindings(bindingComponent, root, $N, sIncludes, sViewsWithIds));
                    }
                    private $CImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                        super(bindingComponent, root, 0
                """ + casts + "            );\n" + (root.id() == null
                ? "        this.mboundView0 = (" + root.type() + ") bindings[0];\n" : "") + """
                        this.$R.setTag(null);
                        setRootTag(root);
                        invalidateAll();
                    }

                    @Override
                    public void invalidateAll() {
                        synchronized(this) {
                                mDirtyFlags = 0x1L;
                        }
                        requestRebind();
                    }

                    @Override
                    public boolean hasPendingBindings() {
                        synchronized(this) {
                            if (mDirtyFlags != 0) {
                                return true;
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean setVariable(int variableId, @Nullable Object variable)  {
                        boolean variableSet = true;
                            return variableSet;
                    }

                    @Override
                    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                        return false;
                    }

                    @Override
                    protected void executeBindings() {
                        synchronized(this) {
                            mDirtyFlags = 0;
                        }
                    }
                    // dirty flag
                    private  long mDirtyFlags = 0xffffffffffffffffL;
                }
                """).replace("$P", pkg).replace("$A", app).replace("$C", cls).replace("$N", "" + views.size())
                .replace("$R", rootField);
    }
}
