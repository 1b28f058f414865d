package almero.connector.denodo.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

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
@Generated(from = "SearchFieldResponse", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableSearchFieldResponse implements SearchFieldResponse {
  private final String field;
  private final String expression;
  private final String type;

  private ImmutableSearchFieldResponse(
      String field,
      String expression,
      String type) {
    this.field = field;
    this.expression = expression;
    this.type = type;
  }

  @JsonProperty("field")
  @Override
  public String field() {
    return field;
  }

  @JsonProperty("expression")
  @Override
  public String expression() {
    return expression;
  }

  @JsonProperty("type")
  @Override
  public String type() {
    return type;
  }

  public final ImmutableSearchFieldResponse withField(String value) {
    String newValue = Objects.requireNonNull(value, "field");
    if (this.field.equals(newValue)) return this;
    return new ImmutableSearchFieldResponse(newValue, this.expression, this.type);
  }

  public final ImmutableSearchFieldResponse withExpression(String value) {
    String newValue = Objects.requireNonNull(value, "expression");
    if (this.expression.equals(newValue)) return this;
    return new ImmutableSearchFieldResponse(this.field, newValue, this.type);
  }

  public final ImmutableSearchFieldResponse withType(String value) {
    String newValue = Objects.requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableSearchFieldResponse(this.field, this.expression, newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSearchFieldResponse
        && equalTo(0, (ImmutableSearchFieldResponse) another);
  }

  private boolean equalTo(int synthetic, ImmutableSearchFieldResponse another) {
    return field.equals(another.field)
        && expression.equals(another.expression)
        && type.equals(another.type);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + field.hashCode();
    h += (h << 5) + expression.hashCode();
    h += (h << 5) + type.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SearchFieldResponse{"
        + "field=" + field
        + ", expression=" + expression
        + ", type=" + type
        + "}";
  }

  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SearchFieldResponse", generator = "Immutables")
  static final class Json implements SearchFieldResponse {
    @Nullable String field;
    @Nullable String expression;
    @Nullable String type;
    @JsonProperty("field")
    public void setField(String field) {
      this.field = field;
    }
    @JsonProperty("expression")
    public void setExpression(String expression) {
      this.expression = expression;
    }
    @JsonProperty("type")
    public void setType(String type) {
      this.type = type;
    }
    @Override
    public String field() { throw new UnsupportedOperationException(); }
    @Override
    public String expression() { throw new UnsupportedOperationException(); }
    @Override
    public String type() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSearchFieldResponse fromJson(Json json) {
    Builder builder = ImmutableSearchFieldResponse.builder();
    if (json.field != null) {
      builder.field(json.field);
    }
    if (json.expression != null) {
      builder.expression(json.expression);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    return builder.build();
  }

  public static ImmutableSearchFieldResponse copyOf(SearchFieldResponse instance) {
    if (instance instanceof ImmutableSearchFieldResponse) {
      return (ImmutableSearchFieldResponse) instance;
    }
    return ImmutableSearchFieldResponse.builder()
        .from(instance)
        .build();
  }

  public static ImmutableSearchFieldResponse.Builder builder() {
    return new ImmutableSearchFieldResponse.Builder();
  }

  @Generated(from = "SearchFieldResponse", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FIELD = 0x1L;
    private static final long INIT_BIT_EXPRESSION = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String field;
    private @Nullable String expression;
    private @Nullable String type;

    private Builder() {
    }

    public final ImmutableSearchFieldResponse.Builder from(SearchField instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    public final ImmutableSearchFieldResponse.Builder from(SearchFieldResponse instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short _unused, Object object) {
      long bits = 0;
      if (object instanceof SearchField) {
        SearchField instance = (SearchField) object;
        if ((bits & 0x2L) == 0) {
          field(instance.field());
          bits |= 0x2L;
        }
        if ((bits & 0x1L) == 0) {
          expression(instance.expression());
          bits |= 0x1L;
        }
      }
      if (object instanceof SearchFieldResponse) {
        SearchFieldResponse instance = (SearchFieldResponse) object;
        type(instance.type());
        if ((bits & 0x2L) == 0) {
          field(instance.field());
          bits |= 0x2L;
        }
        if ((bits & 0x1L) == 0) {
          expression(instance.expression());
          bits |= 0x1L;
        }
      }
    }

    public final ImmutableSearchFieldResponse.Builder field(String field) {
      this.field = Objects.requireNonNull(field, "field");
      initBits &= ~INIT_BIT_FIELD;
      return this;
    }

    public final ImmutableSearchFieldResponse.Builder expression(String expression) {
      this.expression = Objects.requireNonNull(expression, "expression");
      initBits &= ~INIT_BIT_EXPRESSION;
      return this;
    }

    public final ImmutableSearchFieldResponse.Builder type(String type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    public ImmutableSearchFieldResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSearchFieldResponse(field, expression, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FIELD) != 0) attributes.add("field");
      if ((initBits & INIT_BIT_EXPRESSION) != 0) attributes.add("expression");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build SearchFieldResponse, some of required attributes are not set " + attributes;
    }
  }
}
