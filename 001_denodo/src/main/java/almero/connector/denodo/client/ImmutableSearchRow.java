package almero.connector.denodo.client;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "SearchRow", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableSearchRow implements SearchRow {
  private final List<SearchValue> values;

  private ImmutableSearchRow(ImmutableSearchRow.Builder builder) {
    this.values = builder.valuesIsSet()
        ? List.copyOf(builder.values)
        : SearchRow.super.values() instanceof Collection
            ? List.copyOf(SearchRow.super.values())
            : StreamSupport.stream(SearchRow.super.values().spliterator(), false)
                .collect(Collectors.toUnmodifiableList());
  }

  private ImmutableSearchRow(List<SearchValue> values) {
    this.values = values;
  }

  @JsonProperty("values")
  @Override
  public List<SearchValue> values() {
    return values;
  }

  public final ImmutableSearchRow withValues(SearchValue... elements) {
    List<SearchValue> newValue = List.of(elements);
    return new ImmutableSearchRow(newValue);
  }

  public final ImmutableSearchRow withValues(Iterable<? extends SearchValue> elements) {
    if (this.values == elements) return this;
    List<SearchValue> newValue = elements instanceof Collection<?>
        ? List.copyOf((Collection<? extends SearchValue>) elements)
        : StreamSupport.stream(elements.spliterator(), false)
            .collect(Collectors.toUnmodifiableList());
    return new ImmutableSearchRow(newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSearchRow
        && equalTo(0, (ImmutableSearchRow) another);
  }

  private boolean equalTo(int synthetic, ImmutableSearchRow another) {
    return values.equals(another.values);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + values.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SearchRow{"
        + "values=" + values
        + "}";
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SearchRow", generator = "Immutables")
  static final class Json implements SearchRow {
    @Nullable List<SearchValue> values = List.of();
    boolean valuesIsSet;
    @JsonProperty("values")
    public void setValues(List<SearchValue> values) {
      this.values = values;
      this.valuesIsSet = null != values;
    }
    @Override
    public List<SearchValue> values() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSearchRow fromJson(Json json) {
    ImmutableSearchRow.Builder builder = ImmutableSearchRow.builder();
    if (json.valuesIsSet) {
      builder.addAllValues(json.values);
    }
    return builder.build();
  }

  public static ImmutableSearchRow copyOf(SearchRow instance) {
    if (instance instanceof ImmutableSearchRow) {
      return (ImmutableSearchRow) instance;
    }
    return ImmutableSearchRow.builder()
        .from(instance)
        .build();
  }

  public static ImmutableSearchRow.Builder builder() {
    return new ImmutableSearchRow.Builder();
  }

  @Generated(from = "SearchRow", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_VALUES = 0x1L;
    private long optBits;

    private List<SearchValue> values = new ArrayList<SearchValue>();

    private Builder() {
    }

    public final ImmutableSearchRow.Builder from(SearchRow instance) {
      Objects.requireNonNull(instance, "instance");
      addAllValues(instance.values());
      return this;
    }

    public final ImmutableSearchRow.Builder addValues(SearchValue element) {
      values.add(Objects.requireNonNull(element, "values element"));
      optBits |= OPT_BIT_VALUES;
      return this;
    }

    public final ImmutableSearchRow.Builder addValues(SearchValue... elements) {
      for (SearchValue element : elements) {
        values.add(Objects.requireNonNull(element, "values element"));
      }
      optBits |= OPT_BIT_VALUES;
      return this;
    }

    @JsonProperty("values")
    public final ImmutableSearchRow.Builder values(Iterable<? extends SearchValue> elements) {
      values.clear();
      return addAllValues(elements);
    }

    public final ImmutableSearchRow.Builder addAllValues(Iterable<? extends SearchValue> elements) {
      for (SearchValue element : elements) {
        values.add(Objects.requireNonNull(element, "values element"));
      }
      optBits |= OPT_BIT_VALUES;
      return this;
    }

    public ImmutableSearchRow build() {
      return new ImmutableSearchRow(this);
    }

    private boolean valuesIsSet() {
      return (optBits & OPT_BIT_VALUES) != 0;
    }
  }
}
