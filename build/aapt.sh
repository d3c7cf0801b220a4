#!/usr/bin/env bash
# Resource step of the Maven build (phase generate-sources): unpacks the library AARs listed by
# maven-dependency-plugin into target/aar, copies their classes into target/classes, runs aapt v1
# over the app's and the libraries' res, and writes the R classes to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/ids/values"
res_args=(-S src/main/res)
packages=()
IFS=":" read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'R.class' '*/R.class' '*/R$*.class' 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    fi
    if [ -d "$d/res" ]; then
      # aapt v1 rejects a format on android: attrs inside declare-styleable and the <id name=".."/> shorthand.
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# Some library layouts use @id/x before any @+id/x: declare every @+id/ once.
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > "$T/ids/values/ids.xml"
res_args+=(-S "$T/ids")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The app's R nested classes become non-final so that each library's R can extend them.
R="$T/generated-sources/r/com/obrebex/ghin/R.java"
sed -i 's/public static final class /public static class /' "$R"
classes=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$R")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = com.obrebex.ghin ] && continue
  f="$T/generated-sources/r/${p//.//}/R.java"
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends com.obrebex.ghin.R.$c {}"; done
    echo "}"
  } > "$f"
done
