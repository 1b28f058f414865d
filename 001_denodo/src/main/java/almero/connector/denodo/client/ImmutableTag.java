package almero.connector.denodo.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "Tag", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableTag implements Tag {
  private final String name;

  private ImmutableTag(String name) {
    this.name = name;
  }

  @JsonProperty("name")
  @Override
  public String getName() {
    return name;
  }

  /**
   * A copy of this object with the {@code name} attribute set to the provided value.
   * <ul>
   * <li> If the provided value is equals to the current value, this function <i>will return the current
   * object (not a copy)</i>.
   * </ul>
   * @param value A new value for {@code name}
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTag withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableTag(newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTag
        && equalTo(0, (ImmutableTag) another);
  }

  private boolean equalTo(int synthetic, ImmutableTag another) {
    return name.equals(another.name);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Tag{"
        + "name=" + name
        + "}";
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Tag", generator = "Immutables")
  static final class Json implements Tag {
    @Nullable String name;
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @Override
    public String getName() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTag fromJson(Json json) {
    ImmutableTag.Builder builder = ImmutableTag.builder();
    if (json.name != null) {
      builder.name(json.name);
    }
    return builder.build();
  }

  public static ImmutableTag copyOf(Tag instance) {
    if (instance instanceof ImmutableTag) {
      return (ImmutableTag) instance;
    }
    return ImmutableTag.builder()
        .from(instance)
        .build();
  }

  public static ImmutableTag.Builder builder() {
    return new ImmutableTag.Builder();
  }

  @Generated(from = "Tag", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String name;

    private Builder() {
    }

    public final ImmutableTag.Builder from(NamedItem instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    public final ImmutableTag.Builder from(Tag instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof NamedItem) {
        NamedItem instance = (NamedItem) object;
        if ((bits & 0x1L) == 0) {
          name(instance.getName());
          bits |= 0x1L;
        }
      }
      if (object instanceof Tag) {
        Tag instance = (Tag) object;
        if ((bits & 0x1L) == 0) {
          name(instance.getName());
          bits |= 0x1L;
        }
      }
    }

    @JsonProperty("name")
    public final ImmutableTag.Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    public ImmutableTag build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTag(name);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      return "Cannot build Tag, some of required attributes are not set " + attributes;
    }
  }
}
