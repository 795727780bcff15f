#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = extra app packages (colon separated)
# 1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath, in Maven's order),
# 2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test),
# 3. runs Debian's aapt once over app res + every library res/, writing R.java for the app package,
#    for every library package that has an R.txt, and for the extra packages, plus the resource apk
#    that Robolectric loads (binary resources mode).
set -euo pipefail
BASEDIR=$1
TARGET=$2
EXTRA=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() { # $1 = file with ':'-separated AAR paths, $2 = unpack root, $3 = where classes go
  local list=$1 root=$2 classes=$3 i=0 aar d j aars
  rm -rf "$root"; mkdir -p "$root" "$classes"
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true        # the file has no trailing newline
  for aar in "${aars[@]}"; do
    i=$((i + 1))
    d=$(printf '%s/%03d-%s' "$root" "$i" "$(basename "$aar" .aar)")
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
  done
}

unpack "$TARGET/aars/main.txt" "$TARGET/aars/main" "$TARGET/classes"
unpack "$TARGET/aars/test.txt" "$TARGET/aars/test" "$TARGET/test-classes"

res_args=(-S "$BASEDIR/src/main/res")
packages=()
if [ -n "$EXTRA" ]; then packages+=("$EXTRA"); fi
for d in "$TARGET"/aars/main/*/; do            # 001-, 002-, ...: Maven order, a library before its dependencies
  if [ -d "${d}res" ]; then res_args+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then                   # library code references R fields: give it an R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    case " ${packages[*]} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
  fi
done

asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args=(-A "$BASEDIR/src/main/assets"); fi

rm -rf "$TARGET/generated-sources/aapt"
mkdir -p "$TARGET/generated-sources/aapt"

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$TARGET/generated-sources/aapt" \
  -F "$TARGET/resources.ap_"
