#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), from the project root.
# 1. Copies the sources that are in the build (src/main/java and stubs/, less build-excluded.txt) to target/app-src.
# 2. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its jars into target/classes, its res/ aside.
# 3. Makes R with Debian's aapt from src/main/res and the libraries' res, and the resource package Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# build-excluded.txt: one path a line; a line that ends in / leaves out the whole folder.
excluded() {
  local line
  while IFS= read -r line; do
    [ -n "$line" ] || continue
    case "$line" in
      '#'*) ;;
      */) [[ "$1" == "$line"* ]] && return 0 ;;
      *) [ "$1" == "$line" ] && return 0 ;;
    esac
  done < build-excluded.txt
  return 1
}

rm -rf "$T/app-src" && mkdir -p "$T/app-src" "$T/classes"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | while read -r f; do
    if ! excluded "$root/$f"; then
      mkdir -p "$T/app-src/$(dirname "$f")"
      cp "$root/$f" "$T/app-src/$f"
    fi
  done
done

mkdir -p "$T/aar-x"
res_dirs=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|(<attr) format="[^"]*" (name="android:[^"]*")|\1 \2|g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
  if [ -f "$dir/classes.jar" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$")" -gt 0 ]; then
      pkgs+=("$pkg")
    fi
  fi
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The javadoc blocks make the R files large and slow to compile.
find "$T/generated-sources/r" -name R.java -exec sed -i -e '/^\s*\/\*\*/,/\*\//d' {} +
